/*
 * Writes the captured email under the string key "email" when invoked on mutable preferences,
 * overwriting any value already stored there.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetPlayerEmailClosure2(private val email: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey("email")] = email
    }
}
