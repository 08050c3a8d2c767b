/*
 * Stores the captured rated value under has_rated_app, replacing whatever was there, and the key
 * stays present even when false is written.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetHasRatedClosure2(
    private val rated: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("has_rated_app")] = rated
    }
}
