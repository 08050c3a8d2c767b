/*
 * Fetches the current player's ongoing battles through the view model's battle interactor and
 * returns them sorted by last update, earliest first, with any failure giving an empty list.
 */
package com.pribeza.sutom.presentation.battles

import com.pribeza.sutom.domain.model.BattleEntity
import kotlinx.coroutines.CoroutineScope

internal class BattlesViewModelLoadPageBattlesOngoingJobClosure1x1(
    private val viewModel: BattlesViewModel
) : suspend (CoroutineScope) -> List<BattleEntity> {

    override suspend fun invoke(scope: CoroutineScope): List<BattleEntity> {
        val playerId = viewModel.player.playerId
        val response = viewModel.battleInteractor.getOnGoingBattles(playerId)

        // Unlike the full battle load, this never touches the page counter.
        return if (response.exceptionOrNull() == null) {
            response.getOrThrow().sortedBy { it.lastUpdate }
        } else {
            emptyList()
        }
    }
}
