package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanKey

internal class LocalDataSourceSetIsNotificationOnClosure2(
    private val notificationOn: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanKey("notification_on")] = notificationOn
    }
}
