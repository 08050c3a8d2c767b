/*
 * Maps paged score records from the player repository into calendar entries and computes summary
 * statistics from local daily results. The stats and getDateIndex both count whole days from the
 * same fixed reference timestamp, but the index is one-based.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.parseToDate
import com.pribeza.sutom.data.repository.PlayerRepository
import com.pribeza.sutom.domain.model.CalendarScoresPaginatedEntity
import com.pribeza.sutom.domain.model.CalendarStatsEntity
import java.util.Date
import java.util.concurrent.TimeUnit

class CalendarInteractor(
    private val playerRepository: PlayerRepository,
) {

    /**
     * Any exception from the repository becomes Result.failure. The total and page values are
     * copied from the response, so total can include records dropped below.
     */
    suspend fun getCalendarScores(email: String, page: Int, limit: Int = 20): Result<CalendarScoresPaginatedEntity> {
        return try {
            val response = playerRepository.getScores(email, page, limit)
            Result.success(
                CalendarScoresPaginatedEntity(
                    response.items.mapNotNull {
                        // A record whose date parses to null, or whose mapping throws, is skipped
                        // instead of failing the whole page.
                        try {
                            CalendarScoresPaginatedEntity.CalendarScoresEntity(
                                it.wordDate.parseToDate() ?: return@mapNotNull null,
                                score = it.score,
                                grid = it.grid
                            )
                        }catch (_: Exception){
                            null
                        }
                    },
                    total = response.total,
                    page = response.page
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    fun getCalendarStats(results: List<DailyResultLocalDataModel>): CalendarStatsEntity {
        // Reference date for day numbering
        val searchRefereceDate = Date(1641643200000L)
        // Counts whole days since the reference and drops any partial day, so 36 hours elapsed
        // gives 1.
        val days = TimeUnit.DAYS.convert(Date().time - searchRefereceDate.time, TimeUnit.MILLISECONDS).toInt()
        val successfulGames = results.filter { it.success }.size.toFloat()

        // With no results, the win rate is reported as 1.0 rather than 0.
        val successRate = if (results.isNotEmpty()) successfulGames / results.size.toFloat() else 1.0f
        val success = results.filter { it.success }
        // Averages tries over won games only: wins with 2, 4 and 6 tries give 4.0, and no wins
        // gives 0.
        val avgTries = if (success.isNotEmpty()) {
            success.sumOf { it.tries }.toFloat() / success.size.toFloat()
        } else {
            0f
        }
        return CalendarStatsEntity(
            score = avgTries,
            winPercent = successRate,
            wins = success.size,
            gamesPlayed = results.size,
            totalGames = days,
        )
    }

    /**
     * Adds 1 so the reference day itself is index 1; a date 36 hours later gets index 2.
     */
    fun getDateIndex(date: Date) =
        TimeUnit.DAYS.convert(date.time - Date(1641643200000L).time, TimeUnit.MILLISECONDS).toInt() + 1

}
