/*
 * Wraps a Preferences flow as a Flow<String?>, passing the stored language to each new
 * DuelGameStateCollector so every collection reads the same language-specific key.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetDuelGameStateInlinedMapClosure(private val upstream: Flow<Preferences>, private val language: String) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(DuelGameStateCollector(collector, language))
    }
}
