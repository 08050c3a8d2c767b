/*
 * Collects the preferences source through PokeListRawCollector, so each preferences snapshot
 * becomes the stored poke list text sent to the caller's collector.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetPokeListInlinedMapClosure(private val source: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PokeListRawCollector(collector))
    }
}
