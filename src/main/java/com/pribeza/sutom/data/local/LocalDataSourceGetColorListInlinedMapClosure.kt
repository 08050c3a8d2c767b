/*
 * Projects each preferences snapshot onto the color_list string entry, or null if it is unset,
 * with one emission per snapshot.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.stringPreferencesKey

class LocalDataSourceGetColorListInlinedMapClosure(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(
        collector: FlowCollector<String?>,
    ) {
        // Reading an absent key yields null rather than throwing, so an empty store emits null.
        upstream.collect { preferences ->
            collector.emit(preferences[stringPreferencesKey("color_list")])
        }
    }
}
