/*
 * Changes the current player's XP on the server, then writes the new total to the local profile.
 * The total is computed from the XP read beforehand, with null counting as zero.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.model.XPApiDataModel
import com.pribeza.sutom.data.service.ApiService

class XPRepositoryImpl(
    private val apiService: ApiService,
    private val playerRepository: PlayerRepository,
) : XPRepository {

    override suspend fun addXP(amount: Int) {
        FirebaseCrashlytics.getInstance().log("addXP")
        val player = playerRepository.getMe()
        apiService.addXP(player.playerId, XPApiDataModel(amount))
        playerRepository.updateLocalProfileXP((player.xp ?: 0) + amount)
    }

    override suspend fun consumeXP(amount: Int) {
        FirebaseCrashlytics.getInstance().log("consumeXP")
        val player = playerRepository.getMe()
        // The balance is checked before any server call. With 30 XP, consuming 50 throws and
        // changes nothing.
        if ((player.xp ?: 0) < amount) throw InsufficientCreditsException()
        apiService.consumeXP(player.playerId, XPApiDataModel(amount))
        playerRepository.updateLocalProfileXP((player.xp ?: 0) - amount)
    }

    class InsufficientCreditsException : RuntimeException()
}
