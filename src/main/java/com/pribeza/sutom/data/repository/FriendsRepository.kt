/*
 * Declares reads of a player's followers and followed players, and writes that add or remove a
 * follow link between two player ids.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.PlayerApiDataModel

interface FriendsRepository {
    suspend fun getFollowers(playerId: String): List<PlayerApiDataModel>
    suspend fun getFollowing(playerId: String): List<PlayerApiDataModel>
    suspend fun followPlayer(currentPlayerId: String, playerToFollowId: String)
    suspend fun unfollowPlayer(currentPlayerId: String, playerToUnfollowId: String)
}
