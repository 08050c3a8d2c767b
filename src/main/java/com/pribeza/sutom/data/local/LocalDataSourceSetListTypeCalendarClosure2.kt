package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

internal class LocalDataSourceSetListTypeCalendarClosure2(
    private val isCalendarList: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.booleanKey("is_calendar_list")] = isCalendarList
    }
}
