package com.pribeza.sutom.presentation.battlesV2

import com.pribeza.sutom.presentation.battles.model.BattleNav
import kotlinx.coroutines.flow.FlowCollector

// The screen's events: a battle just created is launched with the player's language and level
internal class BattleOverviewScreenBattleOverviewScreenClosure1x1x1(
    private val onLaunchBattle: (BattleNav, Int, Int) -> Unit,
) : FlowCollector<BattleOverviewViewModel.BattleOverviewEvent> {

    override suspend fun emit(value: BattleOverviewViewModel.BattleOverviewEvent) {
        when (value) {
            is BattleOverviewViewModel.BattleOverviewEvent.BattleCreated ->
                onLaunchBattle(value.battleNav, value.language, value.level)
        }
    }
}
