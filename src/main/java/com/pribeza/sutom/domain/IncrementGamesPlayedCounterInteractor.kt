/*
 * Exposes, as a callable suspend operator, one step: incrementing the repository's games-played
 * counter.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.GlobalGameRepository

class IncrementGamesPlayedCounterInteractor(private val repository: GlobalGameRepository) {
    suspend operator fun invoke() {
        repository.incrementGamePlayedCount()
    }
}
