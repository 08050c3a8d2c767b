/*
 * Reads the deleted_battles_list string from each Preferences snapshot and forwards it; a missing
 * key becomes an empty string, which DeletedBattlesListCollector then turns into an empty list.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.stringPreferencesKey

class DeletedBattlesStringCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val key = stringPreferencesKey("deleted_battles_list")
        downstream.emit(value[key] ?: "")
    }
}
