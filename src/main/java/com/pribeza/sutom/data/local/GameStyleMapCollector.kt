package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences

import com.pribeza.sutom.data.model.GameStyle

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.intPreferencesKey

class GameStyleMapCollector(private val collector: FlowCollector<GameStyle>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val preferences = value
        val styles: Array<GameStyle> = GameStyle.values()
        // The stored value is the style's ordinal; index 1 is used when nothing is stored
        var int: Int? = preferences[intPreferencesKey("game_style")]
        if (int == null) {
            int = 1
        }
        // Reordering GameStyle entries changes what stored numbers mean; a number outside the
        // array's indices throws ArrayIndexOutOfBoundsException.
        collector.emit(styles[int])
    }
}
