/*
 * Stores hasSeen under the has_seen_onboarding boolean key, overwriting any earlier value, so
 * writing false leaves the key present as false.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetHasSeenOnBoardingClosure2(
    private val hasSeen: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("has_seen_onboarding")] = hasSeen
    }
}
