package com.pribeza.sutom.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A finished math game. */
@Entity(tableName = "math_result")
data class MathResultLocalDataModel(
    @PrimaryKey(autoGenerate = true) val uid: Int? = null,
    val expr: String,
    val resultDate: Long,
    val tries: Int,
    val maxTries: Int,
    val attempts: String,
    val success: Boolean,
)
