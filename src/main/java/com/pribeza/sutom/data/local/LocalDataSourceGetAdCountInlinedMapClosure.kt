package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetAdCountInlinedMapClosure(
    private val upstream: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(
        collector: FlowCollector<Int>,
    ) {
        upstream.collect { preferences ->
            // -1 when no ad count has been stored yet
            collector.emit(preferences[PreferencesKeys.intKey("ad_count")] ?: -1)
        }
    }
}
