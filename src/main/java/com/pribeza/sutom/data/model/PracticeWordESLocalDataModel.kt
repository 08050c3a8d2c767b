package com.pribeza.sutom.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A practice word; level is the frequency band of its list (1..9). */
@Entity(tableName = "practice_word_es")
data class PracticeWordESLocalDataModel(
    @PrimaryKey(autoGenerate = true) val uid: Int? = null,
    val wordLength: Int,
    @ColumnInfo(name = "value") val word: String,
    @ColumnInfo(name = "value_clean") val wordWithoutSpecialChar: String,
    @ColumnInfo(name = "frequency") val level: Int,
)
