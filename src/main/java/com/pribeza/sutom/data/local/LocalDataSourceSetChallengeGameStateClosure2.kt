/*
 * Edit block that saves or clears the single challenge game state. Unlike the quest and duel
 * states, its key has no language suffix.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetChallengeGameStateClosure2(private val state: String?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // A null state removes the entry.
        if (state == null) {
            prefs.remove(stringPreferencesKey("challenge_game_state"))
        } else {
            prefs[stringPreferencesKey("challenge_game_state")] = state
        }
    }
}
