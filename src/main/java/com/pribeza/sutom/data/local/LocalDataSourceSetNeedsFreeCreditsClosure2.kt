/*
 * Saves the captured flag in the Boolean preference "free_credits"; the block holds no state
 * beyond that one value.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetNeedsFreeCreditsClosure2(
    private val freeCredits: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Setting false stores an explicit false rather than deleting the entry.
        preferences[booleanPreferencesKey("free_credits")] = freeCredits
    }
}
