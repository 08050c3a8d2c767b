/*
 * Declares suspend calls to read and set the notification setting and to notify players.
 */
package com.pribeza.sutom.data.repository

interface NotificationRepository {
    suspend fun isNotificationOn(): Boolean
    suspend fun setIsNotificationOn(notificationOn: Boolean)
    suspend fun notifyUsers(senderId: String, players: List<String>, title: String, message: String)
}
