/*
 * Exposes the global game count as a Flow of Long; each collect re-collects upstream, so every
 * Preferences snapshot yields one count.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalGameCountFlow(
    private val upstream: Flow<Preferences>
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) =
        upstream.collect(GlobalGameCountCollector(collector))
}
