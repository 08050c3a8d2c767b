package com.pribeza.sutom.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A word of a day kept in Room; timestamp is when it was last fetched. */
@Entity(tableName = "daily_word")
data class DailyWordLocalDataModel(
    @PrimaryKey val id: String,
    val word: String,
    val date: String,
    val lang: String,
    val partnership: DailyWordDataModel.Partnership? = null,
    val isFeedbackGiven: Boolean = false,
    val timestamp: Long = 0,
)
