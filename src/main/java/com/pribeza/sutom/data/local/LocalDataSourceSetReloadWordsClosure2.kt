/*
 * Stores the captured integer under the "reload_words" int key when invoked on mutable
 * preferences, replacing whatever number was there before.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class LocalDataSourceSetReloadWordsClosure2(private val value: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[intPreferencesKey("reload_words")] = (value)
    }
}
