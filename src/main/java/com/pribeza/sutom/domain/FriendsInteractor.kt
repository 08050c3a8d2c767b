/*
 * Wraps the friends repository's follower and following lookups and its follow and unfollow calls
 * so each returns a Result, turning any Exception the repository throws into a failure instead of
 * propagating it.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.FriendsRepository

class FriendsInteractor(
    private val friendsRepository: FriendsRepository
){
    suspend fun getFollowers(userId: String): Result<List<PlayerApiDataModel>> {
        return try {
            Result.success(friendsRepository.getFollowers(userId))
        } catch (e: Exception) {
            // Only Exception subclasses are caught; an Error still propagates to the caller.
            Result.failure(e)
        }
    }

    suspend fun getFollowing(userId: String): Result<List<PlayerApiDataModel>> {
        return try {
            Result.success(friendsRepository.getFollowing(userId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun followPlayer(userId: String, playerId: String): Result<Unit> {
        return try {
            // The repository call's Unit return is wrapped, so success carries no data and callers
            // only check for success or read the failure's exception.
            Result.success(friendsRepository.followPlayer(userId, playerId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun unfollowPlayer(userId: String, playerId: String): Result<Unit> {
        return try {
            Result.success(friendsRepository.unfollowPlayer(userId, playerId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
