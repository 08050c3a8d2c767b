/*
 * Stores the captured launched value under first_ad_launched, replacing any earlier value, so
 * passing false writes false rather than removing the key.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetFirstAdLaunchedClosure2(
    private val launched: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("first_ad_launched")] = launched
    }
}
