/*
 * Averages the daily results via the view model once they are loaded.
 */
package com.pribeza.sutom.presentation.quest.main

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import kotlinx.coroutines.Deferred

internal class AverageScoreCalculation(
    private val viewModel: QuestMainViewModel,
    private val dailyResultsDef: Deferred<List<DailyResultLocalDataModel>>
) {
    /**
     * Suspends until the results arrive; a failed load rethrows here.
     */
    suspend operator fun invoke(): Float {
        return viewModel.getScoreAverage(dailyResultsDef.await())
    }
}
