/*
 * Exposes stored preferences as a flow of PlayerApiDataModel; each snapshot goes through
 * PlayerMapCollector, which decodes the same player JSON as PlayerAsFlowMapCollector.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetPlayerInlinedMapClosure(private val upstream : Flow<Preferences>) : Flow<PlayerApiDataModel> {

    override suspend fun collect(collector: FlowCollector<PlayerApiDataModel>) {
        upstream.collect(PlayerMapCollector(collector))
    }
}
