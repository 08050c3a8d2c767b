/*
 * Fetches the players the current player follows through the friends interactor and returns them
 * as a mutable list in the order received.
 */
package com.pribeza.sutom.presentation.battles

import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.CoroutineScope

internal class BattlesViewModelLoadPageFriendsJobClosure1x1(
    private val viewModel: BattlesViewModel
) : suspend (CoroutineScope) -> MutableList<PlayerApiDataModel> {

    override suspend fun invoke(scope: CoroutineScope): MutableList<PlayerApiDataModel> {
        val playerId = viewModel.player.playerId
        val response = viewModel.friendsInteractor.getFollowing(playerId)

        return if (response.exceptionOrNull() == null) {
            response.getOrThrow().toMutableList()
        } else {
            // A failed fetch gives a new empty mutable list, so callers see the same result as for
            // a player who follows nobody.
            mutableListOf()
        }
    }
}
