package com.pribeza.sutom.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A finished daily game (attempts: JSON list of the grid's rows). */
@Entity(tableName = "daily_result")
data class DailyResultLocalDataModel(
    @PrimaryKey(autoGenerate = true) val uid: Int? = null,
    val resultDate: Long,
    val tries: Int,
    val maxTries: Int,
    val word: String,
    val attempts: String,
    val success: Boolean,
    val wordServerId: String? = null,
    val timeSpent: Long = 0,
    val uploaded: Boolean = false,
    val lang: String,
)
