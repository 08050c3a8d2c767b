/*
 * Page of scores, each with its word nested; every field defaults, so missing keys give empty
 * values.
 */
package com.pribeza.sutom.data.model

/** A page of a player's daily scores. */
data class ScoreDataModel(
    val items: List<Score> = emptyList(),
    val total: Int = 0,
    val page: Int = 0,
) {
    data class Score(
        val id: String = "",
        val score: Int = 0,
        val time: Long = 0,
        val status: String = "",
        val grid: String = "",
        val wordDate: String = "",
        val word: Word = Word(),
    )

    /**
     * Defaults to empty strings when a score comes without its word.
     */
    data class Word(
        val id: String = "",
        val word: String = "",
        val lang: String = "",
    )
}
