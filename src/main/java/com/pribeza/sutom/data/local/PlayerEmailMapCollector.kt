package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

class PlayerEmailMapCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {

        collector.emit(
            value[PreferencesKeys.stringKey("email")]
        )
    }
}
