/*
 * Forwards the stored keyboard_type integer for every Preferences snapshot; an unset key yields 0,
 * so it looks the same downstream as a stored 0.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class KeyboardTypeCollector<T>(
    private val downstream: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        downstream.emit(prefs[intPreferencesKey("keyboard_type")] ?: 0)
    }
}
