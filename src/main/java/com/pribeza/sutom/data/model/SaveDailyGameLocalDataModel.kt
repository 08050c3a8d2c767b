package com.pribeza.sutom.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A daily game in progress (state: the GameState as JSON), one per day, word and language. */
@Entity(tableName = "save_daily_game")
data class SaveDailyGameLocalDataModel(
    @PrimaryKey(autoGenerate = true) val uid: Int? = null,
    val gameDate: Long,
    val word: String,
    val lang: String,
    val state: String,
)
