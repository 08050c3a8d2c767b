package com.pribeza.sutom.data.model

/** A player's feedback on a daily word. */
data class WordFeedbackApiDataModel(
    val wordId: String,
    val feedback: String,
)
