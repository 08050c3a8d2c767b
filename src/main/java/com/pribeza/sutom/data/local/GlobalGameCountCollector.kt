/*
 * Maps each Preferences snapshot to the stored global games-played count, emitting 0 while the key
 * is absent.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class GlobalGameCountCollector<T>(
    private val downstream: FlowCollector<Long>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not Preferences throws ClassCastException.
        val prefs = value as Preferences
        downstream.emit(prefs[longPreferencesKey("GLOBAL_GAME_PLAYED_COUNT")] ?: 0L)
    }
}
