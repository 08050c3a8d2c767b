package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanKey

internal class LocalDataSourceSetIsAudioOnClosure2(
    private val isAudioOn: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanKey("audio_state")] = isAudioOn
    }
}
