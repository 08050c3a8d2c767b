/*
 * Changes the player's credit balance, first on the server and then in the local profile. Each
 * call reads the current player, sends the amount to the API under that player's id, and then
 * writes a new local balance. That balance is the value read at the start plus or minus the
 * amount.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.model.CreditApiDataModel
import com.pribeza.sutom.data.service.ApiService

class CreditRepositoryImpl(
    private val apiService: ApiService,
    private val playerRepository: PlayerRepository,
) : CreditRepository {

    class InsufficientCreditsException : RuntimeException()

    override suspend fun addCredits(amount: Int) {
        FirebaseCrashlytics.getInstance().log("addCredits")
        val player = playerRepository.getMe()
        apiService.addCredits(player.playerId, CreditApiDataModel(amount))
        /**
         * A null balance counts as 0, so null plus 5 stores 5; this runs only if the API call
         * returned normally.
         */
        playerRepository.updateLocalProfileCredits((player.credits ?: 0) + amount)
    }

    override suspend fun consumeCredits(amount: Int) {
        FirebaseCrashlytics.getInstance().log("consumeCredits")
        val player = playerRepository.getMe()
        // With 3 credits and an amount of 5, this throws before any API call; a null balance makes
        // any positive amount throw.
        if ((player.credits ?: 0) < amount) {
            throw InsufficientCreditsException()
        }
        apiService.consumeCredits(player.playerId, CreditApiDataModel(amount))
        playerRepository.updateLocalProfileCredits((player.credits ?: 0) - amount)
    }
}
