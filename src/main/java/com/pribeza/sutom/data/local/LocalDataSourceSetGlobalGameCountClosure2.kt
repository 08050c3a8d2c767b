/*
 * Writes gameCount under the Long key GLOBAL_GAME_PLAYED_COUNT, setting the total outright rather
 * than adding to it, so any increment must be computed beforehand.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class LocalDataSourceSetGlobalGameCountClosure2(
    private val gameCount: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[longPreferencesKey("GLOBAL_GAME_PLAYED_COUNT")] = gameCount
    }
}
