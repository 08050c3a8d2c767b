package com.pribeza.sutom.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An equation of the math game. */
@Entity(tableName = "math_expr")
data class MathExprLocalDataModel(
    @PrimaryKey(autoGenerate = true) val uid: Int? = null,
    val expr: String,
)
