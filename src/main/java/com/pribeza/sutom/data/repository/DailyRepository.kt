package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date

interface DailyRepository {
    suspend fun saveDailyGameState(gameState: GameState, language: SutomLanguage)
    suspend fun getDailyGameState(
        date: Date,
        answerProposalsKey: String,
        language: String
    ): GameState?

    suspend fun deleteDailyGameState(date: Date, answerProposalsKey: String, language: SutomLanguage)
    suspend fun addDailyResult(dailyResult: DailyResultLocalDataModel)
    suspend fun getDailyResult(playerId: String,date: Date): DailyResultLocalDataModel?
    suspend fun getDailyResultForToday(playerId: String): DailyResultLocalDataModel?
    suspend fun getDailyResultForToday(): DailyResultLocalDataModel?
    suspend fun getDailyResults(
        language: SutomLanguage? = null
    ): List<DailyResultLocalDataModel>
}
