/*
 * Stores the captured string as is under the "shape_list" key when invoked, so any serialization
 * to JSON is left to the caller.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetShapeListClosure2(private val json: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey("shape_list")] = json
    }
}
