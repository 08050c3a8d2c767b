/*
 * Reads the quest game state string for one SutomLanguage from each preferences snapshot and emits
 * it downstream. It emits null when that language has no stored state.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

class QuestGameStatePreferencesCollector(
    private val downstream: FlowCollector<String?>,
    private val language: LanguageRepositoryImpl.SutomLanguage,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value.questGameStateRaw(language))
    }
}

private fun Preferences.questGameStateRaw(language: LanguageRepositoryImpl.SutomLanguage): String? {
    // The language's toString is appended to QUEST_GAME_STATE with no separator, so each language
    // gets its own entry.
    return this[stringPreferencesKey("QUEST_GAME_STATE$language")]
}
