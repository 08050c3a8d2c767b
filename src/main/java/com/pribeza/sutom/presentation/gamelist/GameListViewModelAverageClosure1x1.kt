/*
 * Suspend function object that waits for the shared daily-results deferred, then asks the view
 * model for the score average of that list.
 */
package com.pribeza.sutom.presentation.gamelist

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class GameListViewModelAverageClosure1x1(
    private val viewModel: GameListViewModel,
    private val resultsDef: Deferred<List<DailyResultLocalDataModel>>,
) : suspend (CoroutineScope) -> Float {
    /**
     * The scope argument is unused; this only suspends until results are ready.
     */
    override suspend fun invoke(scope: CoroutineScope): Float =
        viewModel.getScoreAverage(resultsDef.await())
}
