package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanKey

internal class LocalDataSourceSetIsPartnershipColorActivateClosure2(
    private val active: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanKey("has_partnership_color")] = active
    }
}
