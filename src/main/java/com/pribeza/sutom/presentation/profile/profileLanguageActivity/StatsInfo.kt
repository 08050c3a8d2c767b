/*
 * Carries the three stats as display strings that ProfileStatsBar shows unchanged.
 */
package com.pribeza.sutom.presentation.profile.profileLanguageActivity

data class StatsInfo(
    val score: String,
    val wins: String,
    val completed: String
)
