/*
 * Backs the math game with two DAOs: one holds expression strings seeded from a built-in list, and
 * the other holds game results. Every call switches to the IO dispatcher, and reads return whole
 * tables, with expressions unwrapped to plain strings.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.MathExprDao
import com.pribeza.sutom.data.local.MathExpressions
import com.pribeza.sutom.data.local.MathResultDao
import com.pribeza.sutom.data.model.MathExprLocalDataModel
import com.pribeza.sutom.data.model.MathResultLocalDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MathRepositoryImpl(
    private val mathExprDao: MathExprDao,
    private val mathResultDao: MathResultDao,
): MathRepository {

    override suspend fun updateExprs() {
        withContext(Dispatchers.IO) {
            // Seeds only an empty table, so repeated calls insert nothing; a table with any rows
            // is left as it is, even if it holds fewer rows than the built-in list.
            if (mathExprDao.count() == 0) {
                mathExprDao.insertAll(MathExpressions.expressions.map {
                    MathExprLocalDataModel(expr = it)
                })
            }
        }
    }

    override suspend fun saveGameResult(model: MathResultLocalDataModel) {
        withContext(Dispatchers.IO) {
            mathResultDao.insert(model)
        }
    }

    override suspend fun getAllMathExpressions(): List<String> {
        return withContext(Dispatchers.IO) {
            mathExprDao.getAll().map { it.expr }
        }
    }

    override suspend fun getAllMathResults(): List<MathResultLocalDataModel> {
        return withContext(Dispatchers.IO) {
            mathResultDao.getAll()
        }
    }

}
