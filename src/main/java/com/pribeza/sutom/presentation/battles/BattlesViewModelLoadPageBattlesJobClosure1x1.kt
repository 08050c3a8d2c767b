/*
 * Runs as a coroutine block that fetches the current player's battles through the view model's
 * battle interactor and returns them ordered by last update, earliest first, or an empty list when
 * the fetch fails.
 */
package com.pribeza.sutom.presentation.battles

import com.pribeza.sutom.domain.model.BattleEntity
import kotlinx.coroutines.CoroutineScope

/**
 *The class to call the battle page
 *
 */
internal class BattlesViewModelLoadPageBattlesJobClosure1x1(
    private val viewModel: BattlesViewModel
) : suspend (CoroutineScope) -> List<BattleEntity> {

    override suspend fun invoke(scope: CoroutineScope): List<BattleEntity> {
        val playerId = viewModel.player.playerId
        val response = viewModel.battleInteractor.getBattles(playerId)

        return if (response.exceptionOrNull() == null) {
            // The page count goes up only after a successful fetch, so a failed call leaves it
            // unchanged.
            viewModel.page += 1
            response.getOrThrow().sortedBy { it.lastUpdate }
        } else {
            emptyList()
        }
    }
}
