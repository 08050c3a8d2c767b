/*
 * Maps each preferences snapshot to the stored reload words count through
 * ReloadWordsPreferencesCollector. A count that was never written comes out as 0.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetReloadWordsInlinedMapClosure(
    private val source: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ReloadWordsPreferencesCollector(collector))
    }
}
