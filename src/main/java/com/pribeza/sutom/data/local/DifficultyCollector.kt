/*
 * Forwards the int stored under the difficulty key from each Preferences snapshot, or 0 when
 * nothing has been stored.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.intPreferencesKey

class DifficultyCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[intPreferencesKey("difficulty")] ?: 0)
    }
}
