/*
 * Edit block that stores a daily theme choice as the string from its name property, replacing any
 * earlier choice.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetDailyThemeChoiceClosure2 (private val choice: LocalDataSource.DailyThemeChoice) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[stringPreferencesKey("DAILY_THEME_CHOICE")] = choice.name
    }
}
