/*
 * Maps each upstream preferences snapshot to the stored ad_count integer, emitting one value per
 * snapshot in upstream order; each collection subscribes to the upstream anew.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.intPreferencesKey

class LocalDataSourceGetAdCountInlinedMapClosure(
    private val upstream: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(
        collector: FlowCollector<Int>,
    ) {
        // Emitting inside the upstream collect keeps values in the collector's coroutine, so
        // nothing is buffered or reordered.
        upstream.collect { preferences ->
            // -1 when no ad count has been stored yet
            collector.emit(preferences[intPreferencesKey("ad_count")] ?: -1)
        }
    }
}
