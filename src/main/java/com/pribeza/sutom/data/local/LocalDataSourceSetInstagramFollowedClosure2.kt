/*
 * Sets the has_consumed_instagram boolean in the given preferences, and it takes no argument, so
 * running it can only turn that flag on.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetInstagramFollowedClosure2 : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("has_consumed_instagram")] = true
    }
}
