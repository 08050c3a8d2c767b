package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetBackgroundImageIdInlinedMapClosure(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(
        collector: FlowCollector<String?>,
    ) {
        upstream.collect { preferences ->
            collector.emit(preferences[PreferencesKeys.stringKey("background_image_id")])
        }
    }
}
