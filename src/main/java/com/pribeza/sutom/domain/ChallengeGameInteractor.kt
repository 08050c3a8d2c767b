package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date

class ChallengeGameInteractor(
    private val motusRepository: MotusRepository
) : GameInteractor(motusRepository) {

    override suspend fun saveGameState(state: GameState, language: SutomLanguage): Result<Unit> {
        // game state is not persisted in challenge mode
        return Result.success(Unit)
    }

    override suspend fun saveGameResult(gameResult: GameResult): Result<Unit> {
        // game result is not persisted in challenge mode
        return Result.success(Unit)
    }

    override suspend fun deleteGameState(gameDate: Date, word: String, language: SutomLanguage): Result<Unit> {
        // game state is not persisted in challenge mode
        return Result.success(Unit)
    }
}
