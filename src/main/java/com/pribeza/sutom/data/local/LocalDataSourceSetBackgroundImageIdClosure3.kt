/*
 * Edit block that stores the given string as the background image id, replacing any earlier value
 * under that key.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetBackgroundImageIdClosure3(private val id: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[stringPreferencesKey("background_image_id")] = id
    }
}
