/*
 * Emits a language key for every Preferences snapshot: the stored language string when present,
 * otherwise a key picked from the device's default locale.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class LanguageCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        val stored = prefs[stringPreferencesKey("language")]
        // Without a stored choice, fall back to the device language
        val lang = stored ?: run {
            // The default Locale is read again at each emission, so the fallback follows locale
            // changes.
            val sys = Locale.getDefault().language
            // Only French and Spanish device languages get their own keys; any other code, such as
            // de, gets the English key.
            when (sys) {
                Locale.FRENCH.language -> LanguageRepositoryImpl.SutomLanguage.FRENCH.key
                "es" -> LanguageRepositoryImpl.SutomLanguage.SPANISH.key
                else -> LanguageRepositoryImpl.SutomLanguage.ENGLISH.key
            }
        }
        downstream.emit(lang)
    }
}
