/*
 * Declares suspend operations that save, load and delete a day's game state for each language. It
 * also stores finished daily results and looks them up by word and date, for today, or for every
 * result, optionally filtered by language.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date

interface DailyRepository {
    suspend fun saveDailyGameState(gameState: GameState, language: SutomLanguage)
    /**
     * Takes the language as a plain String, while saving and deleting take a SutomLanguage, so
     * callers must pass a matching string form.
     */
    suspend fun getDailyGameState(
        date: Date,
        answerProposalsKey: String,
        language: String
    ): GameState?

    suspend fun deleteDailyGameState(gameDate: Date, word: String, language: SutomLanguage)
    suspend fun addDailyResult(dailyResult: DailyResultLocalDataModel)
    /**
     * Needs both the word and the game date; the two overloads below narrow the search to today
     * instead of a given date.
     */
    suspend fun getDailyResult(word: String, gameDate: Date): DailyResultLocalDataModel?
    suspend fun getDailyResultForToday(word: String): DailyResultLocalDataModel?
    suspend fun getDailyResultForToday(): DailyResultLocalDataModel?
    suspend fun getDailyResults(
        language: SutomLanguage? = null
    ): List<DailyResultLocalDataModel>
}
