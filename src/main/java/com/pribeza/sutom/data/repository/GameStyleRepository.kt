/*
 * Exposes the active cell style as a Flow, checks whether a style id exists or is owned, and sets
 * the style from a grid set or a style model.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.GameStyleModel
import com.pribeza.sutom.data.model.GridSet
import com.pribeza.sutom.presentation.components.SingleCharTextView
import kotlinx.coroutines.flow.Flow

interface GameStyleRepository {
    fun getGameStyle(): Flow<SingleCharTextView.Style>
    suspend fun ownsGameStyle(styleId: String): Boolean
    suspend fun selectStyle(gridSet: GridSet)
    suspend fun setGameStyle(gameStyleModel: GameStyleModel)
    suspend fun styleExists(styleId: String): Boolean
}
