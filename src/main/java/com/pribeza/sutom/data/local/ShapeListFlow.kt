/*
 * Nullable-string flow in which each collect call starts its own collection of the upstream
 * Preferences flow, passing each snapshot to ShapeListPreferencesCollector.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShapeListFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(ShapeListPreferencesCollector(collector))

    }

}
