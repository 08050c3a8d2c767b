package com.pribeza.sutom.presentation.quest.game

import kotlinx.coroutines.CoroutineScope

// Loads the header (coins, XP, level) beside the grid.
internal class QuestGameViewModelLoadQuestGameClosure1x2(
    private val model: QuestGameViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; the header loads in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadHeader()
    }
}
