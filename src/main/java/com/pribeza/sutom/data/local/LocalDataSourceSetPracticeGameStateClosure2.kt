/*
 * Saves the practice game state per language under "practice_game_state" followed by the language
 * text, so "en" gives the key "practice_game_stateen".
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetPracticeGameStateClosure2(
    private val state: String?,
    private val language: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // A null state removes that language's entry instead of storing null.
        if (state == null) {
            preferences.remove(stringPreferencesKey("practice_game_state$language"))
        } else {
            preferences[stringPreferencesKey("practice_game_state$language")] = state
        }
    }
}
