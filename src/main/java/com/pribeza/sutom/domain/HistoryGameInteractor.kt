/*
 * Loads a past day's word and saves the outcome of replaying it. Most operations turn repository
 * exceptions into a Result. Saving a result first looks up an existing record by date and word,
 * and writes a new one only when none exists. Game-state saving and deletion go straight to the
 * daily repository.
 */
package com.pribeza.sutom.domain

import com.google.gson.Gson
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.PlayerRepository
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryGameInteractor(
    motusRepository: MotusRepository,
    private val wordRepository: WordRepository,
    private val playerRepository: PlayerRepository,
    private val dailyRepository: DailyRepository,
) : GameInteractor(motusRepository = motusRepository){

    /**
     * The lookup runs on the IO dispatcher. runCatching turns any exception from the repository
     * into a failed Result instead of throwing.
     */
    suspend fun getWord(language: SutomLanguage, date: Date) = withContext(Dispatchers.IO) {
        runCatching {
            wordRepository.getWordByDate(language.key, date)
        }
    }

    /**
     * An existing record means the call returns success without writing anything. Exceptions from
     * either the lookup or the insert come back as Result.failure.
     */
    override suspend fun saveGameResult(gameResult: GameResult): Result<Unit> = try {
        val exits = dailyRepository.getDailyResult(
            gameDate = gameResult.resultDate,
            word = gameResult.word
        )

        // Save the game result only if it hasn't been recorded
        if (exits == null) {
            dailyRepository.addDailyResult(gameResult.toDailyResultLocalDataModel())
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun saveGameState(state: GameState, language: SutomLanguage): Result<Unit> = try {
        dailyRepository.saveDailyGameState(gameState =  state, language = language)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun deleteGameState(gameDate: Date, word: String, language: SutomLanguage): Result<Unit> = try {
        dailyRepository.deleteDailyGameState(gameDate =  gameDate, word = word, language = language)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Unlike the other methods, this one neither catches nor wraps its call in a Result, so
     * failures from playerRepository reach the caller.
     */
    suspend fun sendWordScore(wordId: String, score: Int, status: String, grid: String) {
        playerRepository.sendWordScore(WordScoreDataModel(wordId, score, status, grid))
    }

    /**
     * The date is stored as epoch milliseconds. Attempts are serialized to JSON from copies with
     * animate set to false, so stored attempts never carry animation.
     */
    private fun GameResult.toDailyResultLocalDataModel(): DailyResultLocalDataModel = DailyResultLocalDataModel(
        uid = this.uid,
        resultDate = this.resultDate.time,
        tries = this.tries,
        maxTries = this.maxTries,
        word = this.word,
        attempts = Gson().toJson(this.attempts.map { it.copy(animate = false) }),
        success = this.success,
        timeSpent = this.timeSpent,
        wordServerId = this.wordServerId,
        lang = this.lang
    )
}
