package com.pribeza.sutom.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A finished quest level (time and maxTime: tries used and allowed). */
@Entity(tableName = "quest_result")
data class QuestResultLocalDataModel(
    @PrimaryKey(autoGenerate = true) val uid: Int? = null,
    val resultDate: Long,
    val time: Int,
    val maxTime: Int,
    val word: String,
    val attempts: String,
    val success: Boolean,
    val questName: String,
    val level: Int,
    @ColumnInfo(name = "lang") val language: String,
)
