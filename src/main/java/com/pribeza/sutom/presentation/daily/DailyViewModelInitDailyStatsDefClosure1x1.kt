/*
 * Coroutine body that fetches today's word statistics and wraps any thrown error in a failed
 * Result.
 */
package com.pribeza.sutom.presentation.daily

import com.pribeza.sutom.data.model.DailyWordStatsApiDataModel
import kotlinx.coroutines.CoroutineScope

internal class DailyViewModelInitDailyStatsDefClosure1x1(private val viewModel: DailyViewModel) : suspend (CoroutineScope) -> Result<DailyWordStatsApiDataModel> {
    /**
     * Catching Throwable means the caller always gets a Result, never a thrown exception.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<DailyWordStatsApiDataModel> = try {
        viewModel.statisticsInteractor.getTodaysWordsStats()
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
