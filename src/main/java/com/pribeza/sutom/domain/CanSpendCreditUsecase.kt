/*
 * Checks that the current player has at least the required credits.
 */
package com.pribeza.sutom.domain

class CanSpendCreditUsecase(
    private val playerInteractor: PlayerInteractor,
) {
    suspend operator fun invoke(requiredCredits: Int): Boolean {
        val player = playerInteractor.getMe().getOrNull()
        // A failed or empty lookup counts as zero credits.
        return (player?.credits ?: 0) >= requiredCredits
    }
}
