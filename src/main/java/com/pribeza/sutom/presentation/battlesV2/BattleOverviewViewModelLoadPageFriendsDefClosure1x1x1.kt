/*
 * Fetches the players the view model's current user follows through friendsInteractor and returns
 * that Result unchanged.
 */
package com.pribeza.sutom.presentation.battlesV2

import com.pribeza.sutom.data.model.PlayerApiDataModel

import kotlinx.coroutines.CoroutineScope

internal class BattleOverviewViewModelLoadPageFriendsDefClosure1x1x1(
    private val viewModel: BattleOverviewViewModel
) : suspend (CoroutineScope) -> Result<List<PlayerApiDataModel>> {
    /**
     * A null user throws a NullPointerException here rather than a failed Result, so user must be
     * loaded first.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<List<PlayerApiDataModel>> = viewModel
            .friendsInteractor
            .getFollowing(viewModel.user!!.playerId)
}
