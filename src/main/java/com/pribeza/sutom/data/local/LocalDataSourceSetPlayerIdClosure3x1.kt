/*
 * Deletes the "player_id" string entry when invoked on mutable preferences; it holds no state, so
 * each call does the same removal.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetPlayerIdClosure3x1 : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(stringPreferencesKey("player_id"))
    }
}
