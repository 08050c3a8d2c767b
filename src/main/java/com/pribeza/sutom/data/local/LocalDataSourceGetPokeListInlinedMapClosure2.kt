/*
 * Collects the string source through PokeListDecodingCollector, so each poke list text becomes a
 * list of PokeDataModel. Blank text gives an empty list.
 */
package com.pribeza.sutom.data.local

import com.pribeza.sutom.data.model.PokeDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetPokeListInlinedMapClosure2(
    private val source: Flow<String>,
) : Flow<List<PokeDataModel>> {
    override suspend fun collect(collector: FlowCollector<List<PokeDataModel>>) {
        source.collect(PokeListDecodingCollector(collector))
    }
}
