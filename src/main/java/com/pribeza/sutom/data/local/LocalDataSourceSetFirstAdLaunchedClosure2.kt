package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanKey

internal class LocalDataSourceSetFirstAdLaunchedClosure2(
    private val launched: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[booleanKey("first_ad_launched")] = launched
    }
}
