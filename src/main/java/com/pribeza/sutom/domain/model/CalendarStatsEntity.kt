/*
 * Holds calendar statistics: a float score and win percentage alongside integer game counts.
 */
package com.pribeza.sutom.domain.model

data class CalendarStatsEntity(
    val score: Float,
    val winPercent: Float,
    val wins: Int,
    val totalGames: Int,
    val gamesPlayed: Int
)
