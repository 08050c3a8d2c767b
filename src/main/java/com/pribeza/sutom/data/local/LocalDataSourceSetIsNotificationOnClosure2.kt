/*
 * Stores notificationOn under the boolean key notification_on, overwriting any earlier value, so
 * writing false leaves the key present rather than removing it.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetIsNotificationOnClosure2(
    private val notificationOn: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("notification_on")] = notificationOn
    }
}
