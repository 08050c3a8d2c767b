/*
 * Records the captured flag under the Boolean key "nuke_dictionaries" when the block is applied to
 * mutable preferences.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetNukeDictionariesClosure2(
    private val nuke: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Writing false stores an explicit false, so readers find an entry that is present rather
        // than missing.
        preferences[booleanPreferencesKey("nuke_dictionaries")] = nuke
    }
}
