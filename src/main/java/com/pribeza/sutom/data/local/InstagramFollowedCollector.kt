/*
 * Reads the has_consumed_instagram flag from each Preferences snapshot and forwards it, emitting
 * false when the key was never written.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class InstagramFollowedCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        downstream.emit(prefs[booleanPreferencesKey("has_consumed_instagram")] ?: false)
    }
}
