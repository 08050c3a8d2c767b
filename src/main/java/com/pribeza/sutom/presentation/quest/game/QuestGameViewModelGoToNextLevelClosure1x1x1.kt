package com.pribeza.sutom.presentation.quest.game

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// After the interstitial: counts the game played and loads the next level.
internal class QuestGameViewModelGoToNextLevelClosure1x1x1(
    private val model: QuestGameViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.incrementGamesPlayedCounterInteractor()
        model._gameState.update { QuestGameViewModel.GameState.Loading(model.style, emptyMap()) }
        model.loadGrid()
    }
}
