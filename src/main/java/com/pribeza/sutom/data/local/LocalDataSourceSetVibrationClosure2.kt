package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

internal class LocalDataSourceSetVibrationClosure2(private val shouldVibrate: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.booleanKey("vibration")] = (shouldVibrate)
    }
}
