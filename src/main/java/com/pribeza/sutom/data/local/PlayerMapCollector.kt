/*
 * Decodes the player JSON string in each preferences snapshot into a PlayerApiDataModel with Gson,
 * the same read that PlayerAsFlowMapCollector performs.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.stringPreferencesKey

class PlayerMapCollector (private val collector : FlowCollector<PlayerApiDataModel>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {

        // A new Gson is built for each snapshot, and every emission parses the full stored string
        // again.
        collector.emit(
            Gson().fromJson(
                value[stringPreferencesKey("player")],
                PlayerApiDataModel::class.java
            )
        )
    }
}
