/*
 * Serializes the captured list to JSON with Gson and stores that text under the "poke_list" key,
 * replacing the whole previous list when invoked.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences

import com.google.gson.Gson
import com.pribeza.sutom.data.model.PokeDataModel
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetPokeListClosure2(private val pokeList: List<PokeDataModel>) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[stringPreferencesKey("poke_list")] = Gson().toJson(pokeList)
    }
}
