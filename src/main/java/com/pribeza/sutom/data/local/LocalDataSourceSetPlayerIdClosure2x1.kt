/*
 * Writes the captured id under the string key "player_id" when invoked on mutable preferences,
 * overwriting any id already stored there.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetPlayerIdClosure2x1(private val id: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey("player_id")] = id
    }
}
