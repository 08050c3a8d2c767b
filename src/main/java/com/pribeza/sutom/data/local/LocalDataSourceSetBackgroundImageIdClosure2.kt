/*
 * Edit block that sets the stored background image id to the fixed string "-1", overwriting any
 * earlier value.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetBackgroundImageIdClosure2 : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[stringPreferencesKey("background_image_id")] = "-1"
    }
}
