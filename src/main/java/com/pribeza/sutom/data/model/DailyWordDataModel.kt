/*
 * Holds the daily word model and three mappers between its server, Room and app forms.
 */
package com.pribeza.sutom.data.model

/** The word of a day, as the app uses it. */
data class DailyWordDataModel(
    val id: String?,
    val word: String,
    val date: String,
    val lang: String,
    val partnership: Partnership? = null,
    val isFeedbackGiven: Boolean = false,
) {
    /** A sponsor's message and theme offered with the word. */
    data class Partnership(
        val title: String = "",
        val description: String = "",
        val cta: String = "",
        val link: String = "",
        val gridSet: GridSet? = null,
    )
}

/**
 * The server form carries no feedback flag, so it comes out false.
 */
fun DailyWordApiDataModel.toDailyWordDataModel() = DailyWordDataModel(
    id = id,
    word = word,
    date = date,
    lang = lang,
    partnership = partnership,
)

/**
 * Only the stored form keeps isFeedbackGiven across the copy.
 */
fun DailyWordLocalDataModel.toDailyWordDataModel() = DailyWordDataModel(
    id = id,
    word = word,
    date = date,
    lang = lang,
    partnership = partnership,
    isFeedbackGiven = isFeedbackGiven,
)

/**
 * A null server id is stored as an empty string through orEmpty.
 */
fun DailyWordApiDataModel.toDailyWordLocalDataModel() = DailyWordLocalDataModel(
    id = id.orEmpty(),
    word = word,
    date = date,
    lang = lang,
    partnership = partnership,
)
