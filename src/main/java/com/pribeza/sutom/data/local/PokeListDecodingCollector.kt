/*
 * Decodes poke list JSON text into a list of PokeDataModel as each string arrives, then sends that
 * list to the downstream collector.
 */
package com.pribeza.sutom.data.local

import com.google.gson.Gson
import com.pribeza.sutom.data.model.PokeDataModel
import kotlinx.coroutines.flow.FlowCollector

class PokeListDecodingCollector(
    private val downstream: FlowCollector<List<PokeDataModel>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(value.decodePokemonList())
    }
}

private fun String.decodePokemonList(): List<PokeDataModel> = if (isNotBlank()) {
    // PokeListTypeToken gives Gson the generic list type. The !! throws if Gson returns null, for
    // example for the JSON text null.
    Gson().fromJson<List<PokeDataModel>>(this, PokeListTypeToken().type)!!
} else {
    emptyList()
}
