/*
 * Turns each emitted Preferences snapshot into the boolean stored under "audio_state", and sends
 * false downstream if that key was never written.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class IsAudioOnCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val key = booleanPreferencesKey("audio_state")
        collector.emit(value[key] ?: false)
    }

}
