/*
 * Restores a player's profile from the repository and replaces the local scores with the remote
 * ones, fetching page after page until a page comes back empty. All work runs on the default
 * dispatcher, and any failure comes back as a Result.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.PlayerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Recovers a player based on either player id or recovery tokens
 * */
class RecoverPlayerInteractor(private val playerRepository: PlayerRepository) {
    suspend fun recoverPlayer(playerId: String?, recoveryToken: String?) =
        withContext(Dispatchers.Default) {
            runCatching {
                // A non-null playerId wins when both values are given; with neither, the failure
                // is returned straight from withContext rather than thrown.
                val profile = when {
                    playerId != null -> playerRepository.getProfile(playerId)
                    recoveryToken != null -> playerRepository.getPlayerWithRecoveryToken(
                        recoveryToken
                    )
                    else -> return@withContext Result.failure(IllegalArgumentException("playerId and recoveryToken cannot be null"))
                }
                playerRepository.updateLocaleProfile(profile)

                //Clear any potential local scores
                playerRepository.clearLocalScores()
                var page = 0
                val pageSize = 100
                do {
                    // Page numbers start at 0 and only an empty page ends the loop, so 150 scores
                    // take three calls that return 100, 50, then 0.
                    val remoteScorePage = playerRepository.getScores(profile.playerId, page++, pageSize)
                    remoteScorePage.items.forEach { remoteScore ->
                        playerRepository.saveScoreLocally(remoteScore)
                    }
                } while (remoteScorePage.items.isNotEmpty())
            }
        }
}
