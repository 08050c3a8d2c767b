/*
 * Maps each preferences snapshot to the quest game state string stored for one SutomLanguage. It
 * emits null when that key is absent.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetQuestGameStateInlinedMapClosure(
    private val source: Flow<Preferences>,
    private val language: LanguageRepositoryImpl.SutomLanguage,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // The collector builds the key from the language's string form.
        source.collect(QuestGameStatePreferencesCollector(collector, language))
    }
}
