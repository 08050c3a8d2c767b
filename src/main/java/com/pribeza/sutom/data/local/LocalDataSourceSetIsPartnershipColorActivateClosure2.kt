/*
 * Stores active under the boolean key has_partnership_color, whose name differs from the class,
 * replacing any earlier value each time it runs.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LocalDataSourceSetIsPartnershipColorActivateClosure2(
    private val active: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("has_partnership_color")] = active
    }
}
