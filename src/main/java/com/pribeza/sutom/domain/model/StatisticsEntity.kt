/*
 * Holds four game statistics, each kept as a String rather than a number.
 */
package com.pribeza.sutom.domain.model

data class StatisticsEntity(
    val gamesWon: String,
    val gamesPlayed: String,
    val gamesWonPercentage: String,
    val triesAverage: String,
)
