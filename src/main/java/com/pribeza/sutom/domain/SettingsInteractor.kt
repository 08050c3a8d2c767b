/*
 * Turns settings reads and writes on the repository into Result values, so callers check success
 * or failure instead of catching exceptions. The two Flow getters wrap each emitted value as a
 * success; if the repository flow throws, catch emits one failure and the flow then completes. The
 * suspend getters and setters each wrap a single repository call in try/catch. The class holds no
 * state besides the repository, and its methods can be called in any order.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.GameStyle
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Every method delegates to the one injected settingsRepository; nothing is cached here.
 */
class SettingsInteractor constructor(
  private val settingsRepository: SettingsRepository,
) {

  /**
   * Flow catch only sees exceptions from upstream, so a repository error becomes a single failure
   * item, while an exception thrown inside the collector still propagates.
   */
  fun getGameStyle(): Flow<Result<GameStyle>> {
    return settingsRepository.getGameStyle()
      .map { Result.success(it) }
      .catch { emit(Result.failure(it)) }
  }

  /**
   * Same success/failure wrapping as getGameStyle, applied to the partnership colour flag.
   */
  suspend fun isPartnershipColorActivate(): Flow<Result<Boolean>> {
    return settingsRepository.isPartnershipColorActivate()
      .map { Result.success(it) }
      .catch { emit(Result.failure(it)) }
  }

  /**
   * Success(Unit) only means the repository call returned without throwing; any Exception it
   * throws is returned as a failure instead of being rethrown.
   */
  suspend fun setPartnershipColorActivated(activate: Boolean): Result<Unit> {
    return try {
      settingsRepository.setPartnershipColorActivated(activate)
      Result.success(Unit)
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun setIsAudioOn(isOn: Boolean): Result<Unit> {
    return try {
      settingsRepository.setIsAudioOn(isOn)
      Result.success(Unit)
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  /**
   * Reads the current value once per call rather than observing it, so callers must call again to
   * see later changes.
   */
  suspend fun isAudioOn(): Result<Boolean> {
    return try {
      Result.success(settingsRepository.isAudioOn())
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun getDifficulty(): Result<MotusRepository.Difficulty> {
    return try {
      Result.success(settingsRepository.getDifficulty())
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  /**
   * Follows the same try/catch pattern as the other setters, passing the difficulty straight to
   * the repository.
   */
  suspend fun setDifficulty(difficulty: MotusRepository.Difficulty): Result<Unit> {
    return try {
      settingsRepository.setDifficulty(difficulty)
      Result.success(Unit)
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun setVibration(isOn: Boolean): Result<Unit> {
    return try {
      settingsRepository.setVibration(isOn)
      Result.success(Unit)
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun isVibrationOn(): Result<Boolean> {
    return try {
      Result.success(settingsRepository.isVibrationOn())
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun setIsTimerOn(isOn: Boolean): Result<Unit> {
    return try {
      settingsRepository.setIsTimerOn(isOn)
      Result.success(Unit)
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun isTimerOn(): Result<Boolean> {
    return try {
      Result.success(settingsRepository.isTimerOn())
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun setIsPreviewOn(isOn: Boolean): Result<Unit> {
    return try {
      settingsRepository.setIsPreviewOn(isOn)
      Result.success(Unit)
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun isPreviewOn(): Result<Boolean> {
    return try {
      Result.success(settingsRepository.isPreviewOn())
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun setDailyThemeChoice(choice: LocalDataSource.DailyThemeChoice): Result<Unit> {
    return try {
      settingsRepository.setDailyThemeChoice(choice)
      Result.success(Unit)
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  /**
   * A read error comes back as a failure, so the caller must choose its own fallback theme choice.
   */
  suspend fun getDailyThemeChoice(): Result<LocalDataSource.DailyThemeChoice> {
    return try {
      Result.success(settingsRepository.getDailyThemeChoice())
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
