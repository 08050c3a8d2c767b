package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

class NeedsFreeCreditsMapCollector (private val collector : FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Defaults to true when the flag has never been stored
        collector.emit(value[PreferencesKeys.booleanKey("free_credits")] ?: true)
    }
}
