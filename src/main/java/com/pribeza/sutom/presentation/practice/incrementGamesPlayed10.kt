/*
 * Suspends while invoking incrementGamesPlayedCounterInteractor and adds no logic of its own.
 */
package com.pribeza.sutom.presentation.practice

suspend fun PracticeViewModel.incrementGamesPlayed() {
    incrementGamesPlayedCounterInteractor()
}
