/*
 * Stores previewOn under the boolean key preview_on, overwriting any earlier value, so writing
 * false leaves the key present rather than removing it.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetIsPreviewOnClosure2(
    private val previewOn: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("preview_on")] = previewOn
    }
}
