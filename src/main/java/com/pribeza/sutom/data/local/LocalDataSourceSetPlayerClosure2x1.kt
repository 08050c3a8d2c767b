/*
 * Serializes the captured player model to a JSON string with Gson and saves it under the String
 * key "player", replacing any earlier player.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import com.pribeza.sutom.data.model.PlayerApiDataModel
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LocalDataSourceSetPlayerClosure2x1(
    private val player: PlayerApiDataModel
) : suspend (MutablePreferences) -> Unit {
    /**
     * A new Gson with default settings is used, so any null fields of the model are left out of
     * the JSON.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        // The player is stored serialized as JSON
        preferences[stringPreferencesKey("player")] = Gson().toJson(player)
    }
}
