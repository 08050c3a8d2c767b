package com.pribeza.sutom.presentation.quest.game

import kotlinx.coroutines.CoroutineScope

// The rewarded ad was watched: the level's XP is given a second time.
internal class QuestGameViewModelOnEventClosure3x2(
    private val model: QuestGameViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val level = (model._gameState.value as? QuestGameViewModel.GameState.Success)?.level ?: model.level
        model.giveTrophies(level)
    }
}
