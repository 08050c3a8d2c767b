/*
 * Declares the suspend operations for the player's identity, profile, device, ad status, scores,
 * account recovery and player search. Player and profile reads return PlayerApiDataModel, and
 * score reads return ScoreDataModel. Callers must run inside a coroutine.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.ScoreDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import kotlinx.coroutines.flow.Flow

interface PlayerRepository {
    suspend fun getOrCreatePlayerId(): String
    suspend fun createPlayer(name: String): PlayerApiDataModel
    suspend fun updatePlayerId(playerId: String)
    /**
     * Name, language and country are required, while profile and ageRange may be passed as null.
     */
    suspend fun updatePlayerInformation(
        name: String,
        language: String,
        country: String,
        profile: String?,
        ageRange: String?,
    )
    suspend fun updatePlayerLevel(level: String)
    suspend fun updatePlayerDeviceId(deviceId: String)
    suspend fun updatePlayerDeviceToken(deviceToken: String)
    suspend fun updatePlayerAdStatus(adStatus: Boolean)
    /**
     * force defaults to false, so a plain getMe() call passes false.
     */
    suspend fun getMe(force: Boolean = false): PlayerApiDataModel
    /**
     * Unlike getMe, this flow variant has no default, so callers must pass force explicitly.
     */
    suspend fun getMeAsFlow(force: Boolean): Flow<PlayerApiDataModel>
    suspend fun updateLocaleProfile(localProfile: PlayerApiDataModel)
    suspend fun updateLocalProfileXP(xp: Int)
    suspend fun updateLocalProfileCredits(credits: Int)
    suspend fun getProfile(playerId: String): PlayerApiDataModel
    suspend fun sendWordScore(wordScore: WordScoreDataModel)
    /**
     * When type is omitted, it defaults to 20.
     */
    suspend fun getScores(playerId: String, offset: Int, type: Int = 20): ScoreDataModel
    suspend fun saveScoreLocally(scoreDataModel: ScoreDataModel.Score)
    suspend fun clearLocalScores()
    suspend fun accountRecovery(email: String)
    suspend fun getPlayerWithRecoveryToken(token: String): PlayerApiDataModel
    suspend fun searchPlayers(query: String): List<PlayerApiDataModel>
}
