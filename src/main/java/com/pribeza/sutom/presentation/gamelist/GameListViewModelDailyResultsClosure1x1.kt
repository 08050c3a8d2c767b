/*
 * Suspend function object that loads the daily results from the view model and ignores the scope
 * it is given.
 */
package com.pribeza.sutom.presentation.gamelist

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import kotlinx.coroutines.CoroutineScope

internal class GameListViewModelDailyResultsClosure1x1(
    private val viewModel: GameListViewModel,
) : suspend (CoroutineScope) -> List<DailyResultLocalDataModel> {
    override suspend fun invoke(scope: CoroutineScope): List<DailyResultLocalDataModel> =
        viewModel.getDailyResults()
}
