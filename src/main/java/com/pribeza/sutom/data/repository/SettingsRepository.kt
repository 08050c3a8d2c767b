/*
 * Declares suspending reads and writes for the player's toggles and game options. The game style
 * and the partnership color flag come back as Flows, so callers can observe changes instead of
 * reading once.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.GameStyle
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    suspend fun isAudioOn(): Boolean
    suspend fun setIsAudioOn(isOn: Boolean)

    suspend fun isVibrationOn(): Boolean
    suspend fun setVibration(enabled: Boolean)

    suspend fun isTimerOn(): Boolean
    suspend fun setIsTimerOn(isOn: Boolean)

    suspend fun isPreviewOn(): Boolean
    suspend fun setIsPreviewOn(isOn: Boolean)

    suspend fun setDailyThemeChoice(dailyThemeChoice: LocalDataSource.DailyThemeChoice)
    suspend fun getDailyThemeChoice(): LocalDataSource.DailyThemeChoice

    suspend fun setDifficulty(difficulty: MotusRepository.Difficulty)
    suspend fun getDifficulty(): MotusRepository.Difficulty

    fun getGameStyle(): Flow<GameStyle>

    suspend fun setPartnershipColorActivated(activated: Boolean)
    /**
     * This suspends and also returns a Flow, so callers call it from a coroutine before
     * collecting.
     */
    suspend fun isPartnershipColorActivate(): Flow<Boolean>
}
