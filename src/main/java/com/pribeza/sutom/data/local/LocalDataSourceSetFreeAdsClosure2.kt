/*
 * Stores the captured count under the integer key free_ad_count, overwriting the old value exactly
 * as given, with no range check on it.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class LocalDataSourceSetFreeAdsClosure2(
    private val count: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[intPreferencesKey("free_ad_count")] = count
    }
}
