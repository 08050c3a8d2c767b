/*
 * Fetches the view model's current user's battles through battleInteractor and hands back the
 * interactor's Result unchanged.
 */
package com.pribeza.sutom.presentation.battlesV2

import com.pribeza.sutom.domain.model.BattleEntity

import kotlinx.coroutines.CoroutineScope

internal class BattleOverviewViewModelLoadPageBattlesDefClosure1x1x1(
    private val viewModel: BattleOverviewViewModel
) : suspend (CoroutineScope) -> Result<List<BattleEntity>> {
    /**
     * user must be set before this runs, because a null user throws here instead of producing a
     * failed Result.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<List<BattleEntity>> = viewModel
        .battleInteractor
        .getBattles(viewModel.user!!.playerId)
}
