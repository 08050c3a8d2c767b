package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Forwards the stored long for every Preferences snapshot, with no check that this key changed.
 */
class LastRewardedAdDateMapCollector (private val collector : FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Defaults to 0 when no rewarded ad has been recorded yet
        collector.emit(value[longPreferencesKey("last_rewarded_date")] ?: 0L)
    }
}
