/*
 * Turns each emitted Preferences snapshot into the boolean stored under "is_calendar_list" and
 * sends it downstream.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class IsListTypeCalendarCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val key = booleanPreferencesKey("is_calendar_list")
        // A missing key yields true, so collectors see true until a value is stored.
        collector.emit(value[key] ?: true)
    }

}
