package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date

class ChallengeGameInteractor(
    private val motusRepository: MotusRepository
) : GameInteractor(motusRepository) {

    override suspend fun saveGameState(state: GameState) {
        // game state is not persisted in challenge mode
    }

    override suspend fun saveGameResult(gameResult: GameResult) {
        // game result is not persisted in challenge mode
    }

    override suspend fun deleteGameState(gameDate: Date, word: String) {
        // game state is not persisted in challenge mode
    }
}
