/*
 * Reads the poke_list string from each preferences snapshot and emits it downstream. A missing key
 * becomes an empty string.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class PokeListRawCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value.pokemonListRaw())
    }
}

/**
 * A missing key emits empty text, which decodePokemonList turns into an empty list.
 */
private fun Preferences.pokemonListRaw(): String = this[stringPreferencesKey("poke_list")].orEmpty()
