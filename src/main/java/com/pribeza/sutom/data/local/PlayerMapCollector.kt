package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import com.google.gson.Gson
import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.flow.FlowCollector

class PlayerMapCollector (private val collector : FlowCollector<PlayerApiDataModel>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {

        collector.emit(
            Gson().fromJson(
                value[PreferencesKeys.stringKey("player")],
                PlayerApiDataModel::class.java
            )
        )
    }
}
