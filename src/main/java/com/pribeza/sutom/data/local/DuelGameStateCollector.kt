package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

class DuelGameStateCollector(private val downstream: FlowCollector<String?>, private val language: String) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val key = PreferencesKeys.stringKey("duel_game_state" + language)
        downstream.emit(value[key])
    }
}
