/*
 * Forwards the string stored under the email key of each preferences snapshot to the wrapped
 * collector, and emits null when that key is absent.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.stringPreferencesKey

class PlayerEmailMapCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {

        collector.emit(
            value[stringPreferencesKey("email")]
        )
    }
}
