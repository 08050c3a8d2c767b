/*
 * Implements the notification contract and runs each call on the IO dispatcher. The on/off setting
 * is read from and written to the local data source, and notifyUsers sends a NotifyRequest through
 * the API service.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.NotifyRequest
import com.pribeza.sutom.data.service.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationRepositoryImpl(
    private val localDataSource: LocalDataSource,
    internal val apiService: ApiService
) : NotificationRepository {

    override suspend fun isNotificationOn(): Boolean {
        return withContext(Dispatchers.IO) {
            localDataSource.isNotificationOn()
        }
    }

    override suspend fun setIsNotificationOn(notificationOn: Boolean) {
        withContext(Dispatchers.IO) {
            localDataSource.setIsNotificationOn(notificationOn)
        }
    }

    /**
     * The interface's senderId and players arrive here as playerId and playerIds. playerId is
     * passed to notifyPlayers on its own, while the recipients, title and body go inside the
     * request.
     */
    override suspend fun notifyUsers(playerId: String, playerIds: List<String>, title: String, body: String) {
        withContext(Dispatchers.IO) {
            apiService.notifyPlayers(
                playerId, NotifyRequest(
                    playerIds = playerIds,
                    title = title,
                    body = body
                )
            )
        }
    }
}
