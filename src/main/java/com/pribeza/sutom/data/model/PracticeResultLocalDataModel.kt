package com.pribeza.sutom.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A finished practice game. */
@Entity(tableName = "practice_result")
data class PracticeResultLocalDataModel(
    @PrimaryKey(autoGenerate = true) val uid: Int? = null,
    val resultDate: Long,
    val tries: Int,
    val maxTries: Int,
    val word: String,
    val attempts: String,
    val success: Boolean,
    val difficulty: Int,
    val lang: String,
)
