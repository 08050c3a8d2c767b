package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

import com.google.gson.Gson
import com.pribeza.sutom.data.model.PokeDataModel

internal class LocalDataSourceSetPokeListClosure2(private val pokeList: List<PokeDataModel>) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.stringKey("poke_list")] = Gson().toJson(pokeList)
    }
}
