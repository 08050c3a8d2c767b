/*
 * Reads the shape_list string from each preferences snapshot and emits it downstream unchanged. It
 * emits null when the key is absent.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ShapeListPreferencesCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value.shapeListRaw())
    }
}

private fun Preferences.shapeListRaw(): String? {
    // No default is applied here, unlike pokemonListRaw, so downstream collectors receive null for
    // a missing key.
    return this[stringPreferencesKey("shape_list")]
}
