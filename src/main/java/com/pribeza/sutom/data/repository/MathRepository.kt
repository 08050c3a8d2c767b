/*
 * Contract for seeding math expressions, saving game results, and reading both back as lists.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.MathResultLocalDataModel

interface MathRepository {
    suspend fun updateExprs()
    suspend fun saveGameResult(model: MathResultLocalDataModel)
    suspend fun getAllMathExpressions(): List<String>
    suspend fun getAllMathResults(): List<MathResultLocalDataModel>
}
