/*
 * Saves the captured timer flag under the Boolean key "timer_on", as a suspend block that edits
 * the mutable preferences it is given.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetIsTimerOnClosure2(
    private val timerOn: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Writing true or false overwrites whatever the entry held before.
        preferences[booleanPreferencesKey("timer_on")] = timerOn
    }
}
