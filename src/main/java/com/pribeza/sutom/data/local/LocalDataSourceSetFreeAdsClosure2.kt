package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intKey

internal class LocalDataSourceSetFreeAdsClosure2(
    private val count: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[intKey("free_ad_count")] = count
    }
}
