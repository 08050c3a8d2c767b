/*
 * Implements the friends contract by passing each call straight to the API service. Every method
 * switches to the IO dispatcher and logs its own name to Crashlytics before the request, so crash
 * reports show the last follow call made. Results and exceptions from the service come back
 * unchanged.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.service.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FriendsRepositoryImpl(
    private val apiService: ApiService
) : FriendsRepository {

    override suspend fun getFollowers(playerId: String): List<PlayerApiDataModel> = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("getFollowers")
        apiService.getFollowers(playerId)
    }

    override suspend fun getFollowing(playerId: String): List<PlayerApiDataModel> = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("getFollowing")
        apiService.getFollowing(playerId)
    }

    /**
     * The explicit Unit return type keeps this expression body from returning whatever the service
     * call yields.
     */
    override suspend fun followPlayer(currentPlayerId: String, playerToFollowId: String): Unit = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("followPlayer")
        apiService.followPlayer(currentPlayerId, playerToFollowId)
    }

    override suspend fun unfollowPlayer(currentPlayerId: String, playerToUnfollowId: String): Unit = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("unfollowPlayer")
        apiService.unfollowPlayer(currentPlayerId, playerToUnfollowId)
    }
}
