/*
 * Adapts the play callback into a no-argument action that passes the captured battle's battleNav
 * to onPlay, and the battle is fixed when the action is built.
 */
package com.pribeza.sutom.presentation.battlesV2

import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel.BattleOverviewState.Loaded.Battle

internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x3x2x1x4x3x1(
    private val onPlay: (BattleNav) -> Unit,
    private val battle: Battle
) : () -> Unit {

    override fun invoke() {
        onPlay(battle.battleNav)
    }
}
