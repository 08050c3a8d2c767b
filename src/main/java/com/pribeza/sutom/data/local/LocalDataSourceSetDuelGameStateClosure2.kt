/*
 * Edit block that saves or clears the duel game state for one language. Its key is the fixed
 * prefix followed by the given language string.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetDuelGameStateClosure2(
    private val state: String?,
    private val language: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // A null state removes only that language's entry. With language "fr" the key is
        // "duel_game_statefr".
        if (state == null) {
            prefs.remove(stringPreferencesKey("duel_game_state".plus(language)))
        } else {
            prefs[stringPreferencesKey("duel_game_state".plus(language))] = state
        }
    }
}
