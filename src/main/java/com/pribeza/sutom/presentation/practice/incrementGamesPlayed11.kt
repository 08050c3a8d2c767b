/*
 * Does the same as incrementGamesPlayed under the name incrementGamesPlayedCounter.
 */
package com.pribeza.sutom.presentation.practice

suspend fun PracticeViewModel.incrementGamesPlayedCounter() {
    incrementGamesPlayedCounterInteractor()
}
