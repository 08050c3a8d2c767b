/*
 * Puts the captured language string into the String preference "language" when the block runs
 * against mutable preferences.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetLanguageClosure2(
    private val language: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The text is written without trimming or checking and replaces any earlier language.
        preferences[stringPreferencesKey("language")] = language
    }
}
