/*
 * Deletes the stored "player" entry, the String key that holds the player as JSON.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetPlayerClosure3x1 : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // After this runs, a read of the "player" key finds no value rather than the old JSON.
        preferences.remove(stringPreferencesKey("player"))
    }
}
