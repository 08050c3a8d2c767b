/*
 * Reads the practice game state string for one language from each preferences snapshot and emits
 * it downstream. It emits null when the key is absent.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class PracticeGameStatePreferencesCollector(
    private val downstream: FlowCollector<String?>,
    private val language: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value.practiceGameStateRaw(language))
    }
}

private fun Preferences.practiceGameStateRaw(language: String): String? {
    // The key is practice_game_state with the language text appended and no separator, so "en"
    // gives practice_game_stateen.
    return this[stringPreferencesKey("practice_game_state$language")]
}
