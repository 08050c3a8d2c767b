/*
 * Exposes a Flow of Int over a Preferences flow: each collect passes every upstream value through
 * a new FreeAdsCollector.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FreeAdsFlow(
    private val upstream: Flow<Preferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(FreeAdsCollector(collector))
}
