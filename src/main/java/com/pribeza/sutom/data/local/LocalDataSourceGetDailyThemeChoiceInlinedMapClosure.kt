/*
 * Maps each preferences snapshot to a DailyThemeChoice parsed from the stored DAILY_THEME_CHOICE
 * name, defaulting to ASK when the key is missing.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.stringPreferencesKey

class LocalDataSourceGetDailyThemeChoiceInlinedMapClosure(
    private val upstream: Flow<Preferences>,
) : Flow<LocalDataSource.DailyThemeChoice> {
    override suspend fun collect(
        collector: FlowCollector<LocalDataSource.DailyThemeChoice>,
    ) {
        // valueOf needs an exact constant name: a stored string with no matching constant throws
        // IllegalArgumentException and ends collection, while a missing key falls back to ASK.
        upstream.collect { preferences ->
            val choice = preferences[stringPreferencesKey("DAILY_THEME_CHOICE")]
                ?.let { LocalDataSource.DailyThemeChoice.valueOf(it) }
                ?: LocalDataSource.DailyThemeChoice.ASK
            collector.emit(choice)
        }
    }
}
