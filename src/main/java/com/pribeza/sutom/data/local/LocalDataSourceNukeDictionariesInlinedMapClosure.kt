/*
 * Maps each preferences snapshot from the wrapped flow to the value of one stored boolean flag.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceNukeDictionariesInlinedMapClosure(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream snapshot yields one emission, even when the flag itself has not changed.
        flow.collect { value ->
            // An unset flag counts as true
            collector.emit(value[booleanPreferencesKey("nuke_dictionaries")] ?: true)
        }
    }
}
