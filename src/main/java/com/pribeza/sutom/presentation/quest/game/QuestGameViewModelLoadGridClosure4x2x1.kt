package com.pribeza.sutom.presentation.quest.game

import com.pribeza.sutom.presentation.components.MotusWord
import kotlinx.coroutines.CoroutineScope

// The level is won: the player moves on to the next level, earns its XP, and the reward is shown over the grid.
internal class QuestGameViewModelLoadGridClosure4x2x1(
    private val model: QuestGameViewModel,
    private val row: Int,
    private val list: ArrayList<MotusWord>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val level = model.level
        with(model) {
            model._gameState.value = QuestGameViewModel.GameState.Success(
                style = style,
                level = level,
                grid = list,
                successDialogInfo = QuestGameViewModel.GameState.Success.SuccessDialogInfo(
                    stars = (row + 1).getStars(),
                    level = level,
                    xpWon = getRewardedXp(level),
                ),
            )
        }
        model.playerInteractor.updateLevel(level)
        model.giveTrophies(level)
    }
}
