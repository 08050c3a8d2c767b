/*
 * Stores count plus amount under the ad_count key, overwriting whatever value is there when this
 * preferences edit runs.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class LocalDataSourceAddAdCountClosure2(
    private val count: Int,
    private val amount: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The sum is fixed at construction, so count 3 and amount 2 always writes 5.
        preferences[intPreferencesKey("ad_count")] = count + amount
    }
}
