/*
 * Suspend function object that waits for the daily-results deferred, then passes that list to the
 * view model to compute the global stats. This means the stats are computed only after the results
 * exist.
 */
package com.pribeza.sutom.presentation.gamelist

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.domain.StatsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class GameListViewModelGlobalStatsDefClosure1x1(
    private val viewModel: GameListViewModel,
    private val resultsDef: Deferred<List<DailyResultLocalDataModel>>,
) : suspend (CoroutineScope) -> StatsInteractor.GlobalStatsEntity {
    override suspend fun invoke(scope: CoroutineScope): StatsInteractor.GlobalStatsEntity {
        return viewModel.getGlobalStats(resultsDef.await())
    }
}
