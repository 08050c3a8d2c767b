/*
 * Saves the captured Long under "LAST_REVEAL_AD_CONSUMED_TIME"; key names are case-sensitive, so
 * readers must use this upper-case spelling.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class LocalDataSourceSetLastRevealAdConsumedTimeClosure2(
    private val time: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The number goes in unchanged; no unit conversion happens here.
        preferences[longPreferencesKey("LAST_REVEAL_AD_CONSUMED_TIME")] = time
    }
}
