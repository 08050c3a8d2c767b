package com.pribeza.sutom.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A word of the main dictionary. */
@Entity(tableName = "word")
data class WordLocalDataModel(
    @PrimaryKey(autoGenerate = true) val uid: Int? = null,
    val wordLength: Int,
    @ColumnInfo(name = "value") val word: String,
)
