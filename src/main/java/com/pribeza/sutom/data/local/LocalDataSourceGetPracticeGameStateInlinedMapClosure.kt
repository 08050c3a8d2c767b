/*
 * Maps each preferences snapshot to the practice game state string stored for one language, or to
 * null when nothing is stored.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetPracticeGameStateInlinedMapClosure(
    private val source: Flow<Preferences>,
    private val language: String,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // The language is fixed when the object is built, so every collection reads the same key.
        source.collect(PracticeGameStatePreferencesCollector(collector, language))
    }
}
