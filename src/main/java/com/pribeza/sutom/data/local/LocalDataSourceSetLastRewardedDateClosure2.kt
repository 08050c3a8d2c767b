/*
 * Stores the captured Long under "last_rewarded_date" when invoked on mutable preferences,
 * overwriting any previous value.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class LocalDataSourceSetLastRewardedDateClosure2(
    private val date: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // No conversion happens here; the number is kept exactly as passed in.
        preferences[longPreferencesKey("last_rewarded_date")] = date
    }
}
