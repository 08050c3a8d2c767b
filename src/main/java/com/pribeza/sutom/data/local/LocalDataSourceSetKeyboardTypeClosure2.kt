/*
 * Records the captured Int under the key "keyboard_type"; the block changes the preferences it is
 * handed and returns nothing.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class LocalDataSourceSetKeyboardTypeClosure2(
    private val type: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The value is stored as given, with no range check, and replaces any earlier type.
        preferences[intPreferencesKey("keyboard_type")] = type
    }
}
