package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.DailyWordStatsApiDataModel
import java.util.Date

/**
 *
 * Interface for retrieving game statistics data from the repository.
 */
interface StatisticsRepository {
    /**
     * Declared nullable, though the implementation shown here always returns a value or throws.
     */
    suspend fun getTodaysWordsStats(): DailyWordStatsApiDataModel?
    suspend fun getDailyStats(date: Date): Result<DailyWordStatsApiDataModel>
}
