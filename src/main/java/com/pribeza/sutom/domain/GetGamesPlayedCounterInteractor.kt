/*
 * Returns the repository's count of played games; nothing is caught, so repository errors
 * propagate.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.GlobalGameRepository

class GetGamesPlayedCounterInteractor(
    private val repository: GlobalGameRepository
) {
    suspend operator fun invoke(): Long {
        return repository.getGamePlayedCount()
    }
}
