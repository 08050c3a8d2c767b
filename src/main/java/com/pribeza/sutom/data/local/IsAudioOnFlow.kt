/*
 * Boolean flow in which each collect call starts its own collection of the upstream Preferences
 * flow, mapped through IsAudioOnCollector.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAudioOnFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsAudioOnCollector(collector))

    }

}
