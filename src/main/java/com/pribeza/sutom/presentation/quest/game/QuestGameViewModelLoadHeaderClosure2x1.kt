package com.pribeza.sutom.presentation.quest.game

import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.flow.FlowCollector

// Fills the header from each player update: credits, XP and the level to play.
internal class QuestGameViewModelLoadHeaderClosure2x1(
    private val model: QuestGameViewModel,
) : FlowCollector<Result<PlayerApiDataModel>> {
    override suspend fun emit(value: Result<PlayerApiDataModel>) {
        val player = value.getOrNull() ?: return
        model.updateLevel(player)
        model._headerState.value = QuestGameViewModel.HeaderState.HeaderLoaded(
            coins = (player.credits ?: 0).toString(),
            xp = (player.xp ?: 0).toString(),
            level = model.level.toString(),
        )
    }
}
