/*
 * Turns lists of finished daily, practice and math games into display strings through one shared
 * calculation. It also fetches today's word figures from StatisticsRepository as a Result.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.DailyWordStatsApiDataModel
import com.pribeza.sutom.data.model.MathResultLocalDataModel
import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import com.pribeza.sutom.data.repository.StatisticsRepository
import com.pribeza.sutom.domain.model.StatisticsEntity
import java.util.Locale

class StatisticsInteractor(private val statisticsRepository: StatisticsRepository) {

    /** How all players did on today's word. */
    suspend fun getTodaysWordsStats(): Result<DailyWordStatsApiDataModel> = try {
        // The !! makes a null response throw an exception, which the catch turns into a failure.
        Result.success(statisticsRepository.getTodaysWordsStats()!!)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Only won games contribute tries, so losses never raise the average.
     */
    fun getDailyStats(results: List<DailyResultLocalDataModel>): StatisticsEntity =
        getStats(results.map { it.success }, results.filter { it.success }.map { it.tries })

    fun getPracticeStats(results: List<PracticeResultLocalDataModel>): StatisticsEntity =
        getStats(results.map { it.success }, results.filter { it.success }.map { it.tries })

    fun getMathStats(mathFinishedGames: List<MathResultLocalDataModel>): StatisticsEntity =
        getStats(mathFinishedGames.map { it.success }, mathFinishedGames.filter { it.success }.map { it.tries })

    /** Games won, played, the share won and the average tries of the games won. */
    private fun getStats(successes: List<Boolean>, wonTries: List<Int>): StatisticsEntity {
        val played = successes.size
        val won = successes.count { it }
        // Integer division truncates: 2 won out of 3 played gives 66%.
        val wonPercentage = if (played > 0) won * 100 / played else 0
        // Wins with 2, 4 and 5 tries average 11 / 3 ≈ 3.67, which the default locale may print as
        // 3,67.
        val triesAverage = if (won > 0) wonTries.sum().toFloat() / won else 0f
        return StatisticsEntity(
            gamesWon = won.toString(),
            gamesPlayed = played.toString(),
            gamesWonPercentage = "$wonPercentage%",
            triesAverage = String.format(Locale.getDefault(), "%.2f", triesAverage),
        )
    }
}
