package com.pribeza.sutom.data.model

/** The community's results on the word of a day: hitsMap tells how many players won in 1..6 tries. */
data class DailyWordStatsApiDataModel(
    val won: Int = 0,
    val lost: Int = 0,
    val total: Int = 0,
    val average: Float = 0f,
    val hitsMap: List<Hits> = emptyList(),
) {
    data class Hits(
        val hits: Int = 0,
        val players: Int = 0,
    )
}
