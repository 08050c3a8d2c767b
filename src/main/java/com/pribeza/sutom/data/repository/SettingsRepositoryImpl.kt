/*
 * Exposes the app's stored settings by handing each read and write to LocalDataSource. Game style
 * and partnership-colour state come back as flows straight from the data source. Every other
 * getter and setter runs its call inside withContext(Dispatchers.IO), so the suspending caller
 * waits off its own thread until the storage call returns. Difficulty is stored as its enum
 * ordinal and turned back into a constant on read.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.GameStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class SettingsRepositoryImpl(
    private val localDataSource: LocalDataSource
) : SettingsRepository {

    override fun getGameStyle(): Flow<GameStyle> {
        return localDataSource.gameStyle
    }

    /**
     * Although it suspends, the flow is returned without switching dispatchers, so the collector's
     * context decides where emissions are produced.
     */
    override suspend fun isPartnershipColorActivate(): Flow<Boolean> {
        return localDataSource.isPartnershipColorActivate()
    }

    override suspend fun setPartnershipColorActivated(partnershipColorActivate: Boolean) {
        // The setter resumes only after the write returns, so a read issued afterwards by the same
        // coroutine follows it.
        withContext(Dispatchers.IO) {
            localDataSource.setIsPartnershipColorActivate(partnershipColorActivate)
        }
    }

    override suspend fun setIsAudioOn(isAudioOn: Boolean) {
        withContext(Dispatchers.IO) {
            localDataSource.setIsAudioOn(isAudioOn)
        }
    }

    override suspend fun isAudioOn(): Boolean =
        withContext(Dispatchers.IO) {
            localDataSource.isAudioOn()
        }

    override suspend fun getDifficulty(): MotusRepository.Difficulty =
        withContext(Dispatchers.IO) {
            // The stored int is used as an index into the declared constants: 0 gives the first, 1
            // the second. A value outside that range throws.
            MotusRepository.Difficulty.values()[localDataSource.getDifficulty()]
        }

    override suspend fun setDifficulty(difficulty: MotusRepository.Difficulty) {
        withContext(Dispatchers.IO) {
            // Writing the ordinal ties stored data to declaration order, so reordering the
            // Difficulty constants changes what existing saved values mean.
            localDataSource.setDifficulty(difficulty.ordinal)
        }
    }

    override suspend fun setVibration(vibrate: Boolean) {
        withContext(Dispatchers.IO) {
            localDataSource.setVibration(vibrate)
        }
    }

    override suspend fun isVibrationOn(): Boolean = withContext(Dispatchers.IO) {
        localDataSource.isVibrationOn()
    }

    override suspend fun setIsTimerOn(isTimerOn: Boolean) {
        withContext(Dispatchers.IO) {
            localDataSource.setIsTimerOn(isTimerOn)
        }
    }

    override suspend fun isTimerOn(): Boolean =
        withContext(Dispatchers.IO) {
            localDataSource.isTimerOn()
        }

    override suspend fun setIsPreviewOn(isPreviewOn: Boolean) {
        withContext(Dispatchers.IO) {
            localDataSource.setIsPreviewOn(isPreviewOn)
        }
    }

    override suspend fun isPreviewOn(): Boolean =
        withContext(Dispatchers.IO) {
            localDataSource.isPreviewOn()
        }

    override suspend fun setDailyThemeChoice(theme: LocalDataSource.DailyThemeChoice) {
        withContext(Dispatchers.IO) {
            localDataSource.setDailyThemeChoice(theme)
        }
    }

    override suspend fun getDailyThemeChoice(): LocalDataSource.DailyThemeChoice =
        withContext(Dispatchers.IO) {
            localDataSource.getDailyThemeChoice()
        }
}
