/*
 * Forwards the boolean stored under has_consumed_facebook from each Preferences snapshot, treating
 * a missing value as false.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.booleanPreferencesKey

class FacebookFollowedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[booleanPreferencesKey("has_consumed_facebook")] ?: false)
    }
}
