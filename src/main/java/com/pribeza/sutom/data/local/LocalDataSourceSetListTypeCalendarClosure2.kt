/*
 * Writes the captured Boolean into the preference named "is_calendar_list" when this suspend block
 * is run on mutable preferences.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetListTypeCalendarClosure2(
    private val isCalendarList: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Only this key changes; other entries in the same preferences object are left as they
        // were.
        preferences[booleanPreferencesKey("is_calendar_list")] = isCalendarList
    }
}
