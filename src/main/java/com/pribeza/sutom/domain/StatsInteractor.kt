package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.DailyResultLocalDataModel

/** The daily game's figures shown on the game list and the quest page. */
class StatsInteractor(private val calendarInteractor: CalendarInteractor) {

    data class GlobalStatsEntity(
        val gamesPlayed: Int,
        val totalGames: Int,
    )

    /** Daily words played, out of all the daily words published so far. */
    fun getGlobalStats(dailyResults: List<DailyResultLocalDataModel>): GlobalStatsEntity =
        calendarInteractor.getCalendarStats(dailyResults).let {
            GlobalStatsEntity(gamesPlayed = it.gamesPlayed, totalGames = it.totalGames)
        }

    /** The average number of tries of the daily words found. */
    fun getScore(dailyResults: List<DailyResultLocalDataModel>): Float =
        calendarInteractor.getCalendarStats(dailyResults).score
}
