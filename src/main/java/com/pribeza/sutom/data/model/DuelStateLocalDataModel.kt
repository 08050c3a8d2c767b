package com.pribeza.sutom.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A duel in progress (state: the GameState as JSON). */
@Entity(tableName = "duel_state")
data class DuelStateLocalDataModel(
    @PrimaryKey val duelId: String,
    val state: String,
)
