package com.pribeza.sutom.data.model

/** The score of a daily word, posted to the server. */
data class WordScoreDataModel(
    val wordId: String,
    val score: Int,
    val status: String,
    val grid: String,
)
