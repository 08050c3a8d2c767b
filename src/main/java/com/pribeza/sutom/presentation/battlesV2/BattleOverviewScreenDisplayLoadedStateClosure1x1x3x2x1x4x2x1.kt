/*
 * Wraps onPoke as a no-argument action bound to one battle, so every call pokes that battle by its
 * battleId.
 */
package com.pribeza.sutom.presentation.battlesV2

import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel.BattleOverviewState.Loaded.Battle

internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x3x2x1x4x2x1(
    private val onPoke: (String) -> Unit,
    private val battle: Battle
) : () -> Unit {

    override fun invoke() {
        onPoke(battle.battleId)
    }
}
