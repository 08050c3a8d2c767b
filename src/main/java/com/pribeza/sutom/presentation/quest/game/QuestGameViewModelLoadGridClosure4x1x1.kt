/*
 * Publishes a grid update as a playing state. When a row is shown animated, playSounds is called
 * for that row's word first. Then the current row, grid and key states are set together in one
 * state.
 */
package com.pribeza.sutom.presentation.quest.game

import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.model.KeyState
import kotlinx.coroutines.CoroutineScope

// The grid changed: a scored row (shown animated) plays its letters' sounds, then the grid and keyboard are shown.
internal class QuestGameViewModelLoadGridClosure4x1x1(
    private val model: QuestGameViewModel,
    private val hasAnimatedRow: Boolean,
    private val list: ArrayList<MotusWord>,
    private val row: Int,
    private val keyStateMap: Map<Key, KeyState.State>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (hasAnimatedRow) {
            // Only the first animated row in the list plays sounds; if none is found, no sound
            // plays.
            list.firstOrNull { it.animate }?.let { model.playSounds(it.word) }
        }
        // The row is stored on the model as well as in the state.
        model.gameRow = row
        model._gameState.value = QuestGameViewModel.GameState.Playing(
            style = model.style,
            gameInfoSubtitle = model.gameInfoSubtitle,
            position = row,
            grid = list,
            keyStateList = keyStateMap,
            updateTime = System.currentTimeMillis(),
        )
    }
}
