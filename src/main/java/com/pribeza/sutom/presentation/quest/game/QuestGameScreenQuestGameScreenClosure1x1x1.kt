package com.pribeza.sutom.presentation.quest.game

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Collects the view model's effects on the main thread for the lifetime of the screen.
internal class QuestGameScreenQuestGameScreenClosure1x1x1(
    private val viewModel: QuestGameViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Starting activities needs the main thread; immediate avoids a re-dispatch when already
        // on it.
        withContext(Dispatchers.Main.immediate) {
            viewModel.effect.collect(ShareEffectCollector(context))
        }
    }
}
