/*
 * Adapts the shared game interactor to the daily puzzle by passing word lookup, score submission,
 * finished results and in-progress state to the word, player and daily repositories. The save and
 * delete overrides wrap their repository calls so that a thrown exception comes back as a failed
 * Result instead of propagating. A finished game is converted to a local model before it is
 * stored, with its attempts serialized to JSON.
 */
package com.pribeza.sutom.domain

import com.google.gson.Gson
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.PlayerRepository
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date

class DailyGameInteractor(
    motusRepository: MotusRepository,
    private val wordRepository: WordRepository,
    private val playerRepository: PlayerRepository,
    private val dailyRepository: DailyRepository,
) : GameInteractor(motusRepository) {

    suspend fun getDailyWord(): DailyWordDataModel? {
        return wordRepository.getTodaysWord()
    }

    suspend fun setDailyFeedbackGiven(dailyWord: DailyWordDataModel) {
        wordRepository.setDailyFeedbackGiven(dailyWord)
    }

    /**
     * The four values are bundled into one WordScoreDataModel. Unlike the save and delete methods,
     * this call is not wrapped, so any repository exception reaches the caller.
     */
    suspend fun sendWordScore(wordId: String, score: Int, status: String, grid: String) {
        playerRepository.sendWordScore(
            wordScore = WordScoreDataModel(
                wordId = wordId,
                score = score,
                status = status,
                grid = grid,
            )
        )

    }

    override suspend fun saveGameResult(
        gameResult: GameResult,
    ): Result<Unit> {
        // The try covers both the lookup and the insert, so a failing existence check also returns
        // failure rather than silently skipping the save.
        try {
            // Save the result only if none is stored for today's word yet
            if (dailyRepository.getDailyResultForToday(gameResult.word) == null) {
                val dailyResultLocalDataModel =
                    gameResult.toDailyResultLocalDataModel()
                dailyRepository.addDailyResult(dailyResultLocalDataModel)
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
        // Success is returned both when a result was added and when one already existed, so
        // callers cannot tell these cases apart.
        return Result.success(Unit)
    }

    override suspend fun saveGameState(
        state: GameState,
        language: SutomLanguage
    ): Result<Unit> {
        try {
            dailyRepository.saveDailyGameState(state, language)
        } catch (e: Exception) {
            return Result.failure(e)
        }
        return Result.success(Unit)
    }

    /**
     * The saved state to remove is identified by date, word and language together.
     */
    override suspend fun deleteGameState(gameDate: Date, word: String, language: SutomLanguage): Result<Unit> {
        try {
            dailyRepository.deleteDailyGameState(gameDate, word, language)
        } catch (e: Exception) {
            return Result.failure(e)
        }
        return Result.success(Unit)
    }



    private fun GameResult.toDailyResultLocalDataModel(): DailyResultLocalDataModel {
        return DailyResultLocalDataModel(
            uid = this.uid,
            resultDate = this.resultDate.time,
            tries = this.tries,
            maxTries = this.maxTries,
            word = this.word,
            attempts = Gson().toJson(attempts.map { it.copy(animate = false) }),
            success = this.success,
            wordServerId = this.wordServerId,
            timeSpent = this.timeSpent,
            lang = this.lang,
        )
    }
}
