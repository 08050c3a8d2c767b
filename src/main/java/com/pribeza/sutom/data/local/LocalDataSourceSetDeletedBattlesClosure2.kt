/*
 * Edit block that serializes the list of battle ids to a JSON array with Gson and stores it,
 * replacing the whole earlier list.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson

internal class LocalDataSourceSetDeletedBattlesClosure2(private val battleIds: List<String>) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[stringPreferencesKey("deleted_battles_list")] = Gson().toJson(battleIds)
    }
}
