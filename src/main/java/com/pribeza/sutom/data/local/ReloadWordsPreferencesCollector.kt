/*
 * Reads the reload_words integer from each preferences snapshot and emits it to the downstream
 * collector.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ReloadWordsPreferencesCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value.reloadWordsRaw())
    }
}

/**
 * A missing key yields 0, so the flow always emits a non-null Int.
 */
private fun Preferences.reloadWordsRaw(): Int = this[intPreferencesKey("reload_words")] ?: 0
