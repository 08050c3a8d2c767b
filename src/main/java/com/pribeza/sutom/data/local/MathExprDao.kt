/*
 * Room DAO over the math_expr table, offering a row count, a read of every row and a bulk insert
 * of expression models.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.pribeza.sutom.data.model.MathExprLocalDataModel

@Dao
interface MathExprDao {

    @Query("SELECT COUNT(*) FROM math_expr")
    fun count(): Int

    @Query("SELECT * FROM math_expr")
    fun getAll(): List<MathExprLocalDataModel>

    @Insert
    fun insertAll(exprList: List<MathExprLocalDataModel>)
}
