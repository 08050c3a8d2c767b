/*
 * Click handler tied to one battle: when invoked, it passes that battle's battleNav to onPlay.
 */
package com.pribeza.sutom.presentation.battlesV2

import com.pribeza.sutom.presentation.battles.model.BattleNav

internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x3x1x1(
  private val onPlay: (BattleNav) -> Unit,
  private val battle: BattleOverviewViewModel.BattleOverviewState.Loaded.Battle,
) : () -> Unit {
  override fun invoke() {
    onPlay(battle.battleNav)
  }
}
