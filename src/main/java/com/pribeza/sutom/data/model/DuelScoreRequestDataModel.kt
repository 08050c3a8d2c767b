/*
 * Request body: score, word, a time as a Long and a grid string.
 */
package com.pribeza.sutom.data.model

data class DuelScoreRequestDataModel(
    val score: Int,
    val word: String,
    val time: Long,
    val grid: String,
)
