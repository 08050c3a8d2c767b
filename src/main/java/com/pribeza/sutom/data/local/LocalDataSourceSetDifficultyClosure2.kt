/*
 * Edit block that stores the given integer as the difficulty, with no range check, replacing any
 * earlier value.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class LocalDataSourceSetDifficultyClosure2(private val value: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[intPreferencesKey("difficulty")] = value
    }
}
