/*
 * Wraps a string flow as a Flow<List<String>>, decoding each string through
 * DeletedBattlesListCollector; nothing runs until collect is called.
 */
package com.pribeza.sutom.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalDataSourceGetDeletedBattlesInlinedMapClosure2(private val upstream: Flow<String>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(DeletedBattlesListCollector(collector))
    }
}
