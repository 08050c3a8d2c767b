/*
 * Adapts a Boolean collector to receive Preferences, forwarding the "vibration" flag once per
 * snapshot.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

// Missing preference counts as disabled.
class VibrationOnCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val enabled = value[booleanPreferencesKey("vibration")] ?: false
        // Exceptions from the downstream collector are not caught here and propagate to whoever
        // called collect.
        collector.emit(enabled)
    }
}
