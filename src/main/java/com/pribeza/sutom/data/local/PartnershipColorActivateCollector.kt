/*
 * Adapts a downstream Boolean collector to accept Preferences, reading one flag from each snapshot
 * and forwarding it.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

// Missing preference counts as enabled.
class PartnershipColorActivateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Only a stored false turns it off: an empty snapshot emits true, and so does a snapshot
        // holding true.
        val enabled = value[booleanPreferencesKey("has_partnership_color")] ?: true
        collector.emit(enabled)
    }
}
