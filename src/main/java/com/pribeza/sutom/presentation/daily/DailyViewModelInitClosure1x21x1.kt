/*
 * Coroutine body that restores today's saved game for the current word and language key into the
 * game engine, falling back to an empty attempt list.
 */
package com.pribeza.sutom.presentation.daily

import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class DailyViewModelInitClosure1x21x1(
    private val viewModel: DailyViewModel,
    private val wordToGuessResult: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.alreadyCompleted = false
        // A failed lookup turns into null through getOrNull, which leads to an empty attempt list.
        val currentState = viewModel.dailyInteractor.getDailyGameState(
            Date(),
            wordToGuessResult,
            viewModel.language.key
        ).getOrNull()

        val attemptsList = if (currentState != null) {
            // Time spent and free letters are restored even when the saved word differs; only the
            // attempts are checked against the word.
            viewModel.gameEngine?.setTimeSpent(currentState.timeSpent)
            viewModel.gameEngine?.freeLetterList = currentState.freeChars?.toMutableList() ?: mutableListOf()
            // Saved attempts only apply when they belong to the current word
            if (currentState.word == wordToGuessResult)
                currentState.attempts.toMutableList()
            else
                mutableListOf()
        } else {
            mutableListOf()
        }
        // When gameEngine is null, this and the calls above are skipped.
        viewModel.gameEngine?.setAttemptList(attemptsList)
    }
}
