package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Because the default is true, the flag reads as needed until false is explicitly stored.
 */
class NeedsFreeCreditsMapCollector (private val collector : FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Defaults to true when the flag has never been stored
        collector.emit(value[booleanPreferencesKey("free_credits")] ?: true)
    }
}
