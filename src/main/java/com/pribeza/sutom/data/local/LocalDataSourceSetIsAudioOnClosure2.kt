/*
 * Stores isAudioOn under the boolean key audio_state, whose name differs from the field, replacing
 * any earlier value each time it runs.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetIsAudioOnClosure2(
    private val isAudioOn: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("audio_state")] = isAudioOn
    }
}
