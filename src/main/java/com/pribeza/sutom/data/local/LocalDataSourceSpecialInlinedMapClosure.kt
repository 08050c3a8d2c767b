/*
 * Turns a preferences flow into a game style flow; each collect re-collects upstream through a
 * GameStyleMapCollector that emits one style per preferences value.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences

import com.pribeza.sutom.data.model.GameStyle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceSpecialInlinedMapClosure(private val upstream: Flow<Preferences>) : Flow<GameStyle> {
    override suspend fun collect(collector: FlowCollector<GameStyle>) {
        upstream.collect(GameStyleMapCollector(collector))
    }
}
