/*
 * Room data access for the math_result table: one query returns every stored row, and each insert
 * call adds one row.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pribeza.sutom.data.model.MathResultLocalDataModel

@Dao
interface MathResultDao {

    @Query("SELECT * FROM math_result")
    fun getAll(): List<MathResultLocalDataModel>

    @Insert
    fun insert(mathResult: MathResultLocalDataModel)
}
