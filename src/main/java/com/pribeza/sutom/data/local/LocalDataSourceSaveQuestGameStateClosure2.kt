/*
 * Edit block that stores or removes one saved quest game state per language. The key is the fixed
 * prefix followed by the language's string form.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.pribeza.sutom.data.repository.LanguageRepositoryImpl

internal class LocalDataSourceSaveQuestGameStateClosure2(
    private val state: String?,
    private val language: LanguageRepositoryImpl.SutomLanguage,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // A null state deletes the entry for that language only.
        if (state == null) {
            prefs.remove(stringPreferencesKey("QUEST_GAME_STATE".plus(language)))
        } else {
            prefs[stringPreferencesKey("QUEST_GAME_STATE".plus(language))] = state
        }
    }
}
