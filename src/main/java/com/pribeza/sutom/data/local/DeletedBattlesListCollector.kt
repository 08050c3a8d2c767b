/*
 * Decodes each received JSON string into a list of strings with Gson and forwards that list
 * downstream.
 */
package com.pribeza.sutom.data.local

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class DeletedBattlesListCollector(private val downstream: FlowCollector<List<String>>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val type = DeletedBattlesListType().getType()
        // Blank input becomes an empty list without being parsed, and the !! throws if Gson
        // returns null.
        val list = if (value.isNotBlank()) Gson().fromJson<List<String>>(value, type)!! else emptyList()
        downstream.emit(list)
    }
}
