/*
 * Stores the captured flag under the Boolean preference key "sutom_keyboard" when invoked on a
 * mutable preferences object.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetIsSutomKeyboardActiveClosure2(
    private val active: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Assignment replaces any earlier value, and keys match by name, so a key built on each
        // call refers to the same entry.
        preferences[booleanPreferencesKey("sutom_keyboard")] = active
    }
}
