/*
 * Forwards the string stored under duel_game_state with the language appended, so language "en"
 * reads key duel_game_stateen; unlike the other collectors, a missing key emits null.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.stringPreferencesKey

class DuelGameStateCollector(private val downstream: FlowCollector<String?>, private val language: String) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val key = stringPreferencesKey("duel_game_state" + language)
        downstream.emit(value[key])
    }
}
