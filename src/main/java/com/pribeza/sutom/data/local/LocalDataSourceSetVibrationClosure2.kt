/*
 * Records whether to vibrate as a boolean under the "vibration" key when invoked on mutable
 * preferences, overwriting the previous setting.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetVibrationClosure2(private val shouldVibrate: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("vibration")] = (shouldVibrate)
    }
}
