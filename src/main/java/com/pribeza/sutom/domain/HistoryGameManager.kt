/*
 * Runs games for past words chosen by date, on top of the shared GameManager base. The word comes
 * from the word repository by language key and date. Game state is saved, read and deleted through
 * the daily repository, keyed by date, word and language. A finished result is stored locally once
 * per word and date, and a score can be sent to the player repository. The storage methods catch
 * exceptions and hand them back as a failed Result instead of throwing.
 */
package com.pribeza.sutom.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.DailyWordApiDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.PlayerRepository
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryGameManager(
    motusRepository: MotusRepository,
    private val wordRepository: WordRepository,
    private val playerRepository: PlayerRepository,
    private val dailyRepository: DailyRepository
) : GameManager(
    motusRepository = motusRepository
) {

    suspend fun getWord(
        language: SutomLanguage,
        date: Date
    ): Result<DailyWordApiDataModel?> {
        // The lookup runs on the IO dispatcher. Any exception from the repository becomes a failed
        // Result, and a null word is passed through as a success.
        return withContext(Dispatchers.IO) {
            runCatching {
                wordRepository.getWordByDate(language.key, date)
            }
        }
    }

    override suspend fun saveGameResult(
        result: GameResult
    ): Result<Unit> {

        return try {
            // A result is written only when none exists for this word and date, so a second save
            // keeps the first result and still reports success.
            val existingResult = dailyRepository.getDailyResult(result.word, result.resultDate)
            if (existingResult == null) {
                val dailyResult = result.toDailyResultLocalDataModel()
                dailyRepository.addDailyResult(dailyResult)
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun saveGameState(
        state: GameState,
        language: SutomLanguage
    ): Result<Unit> {
        return try {
            // The whole language is passed here, whereas the read below passes only language.key.
            dailyRepository.saveDailyGameState(state, language)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getGameState(
        date: Date,
        word: String,
        language: SutomLanguage
    ): Result<GameState?> {
        return try {
            Result.success(
                dailyRepository.getDailyGameState(
                    date,
                    word,
                    language.key
                )
            )
        } catch (e: Exception) {
            // Only this read records the exception to Crashlytics before returning it; the other
            // methods just return the failure.
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    override suspend fun deleteGameState(
        date: Date,
        word: String,
        language: SutomLanguage
    ): Result<Unit> {
        return try {
            dailyRepository.deleteDailyGameState(
                date,
                word,
                language
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // History games are fetched by date through getWord(language, date) instead
    override suspend fun getWord(): Result<WordToGuess> {
        TODO("Not yet implemented")
    }

    suspend fun sendWordScore(
        wordId: String,
        score: Int,
        status: String,
        grid: String
    ) {
        // Exceptions from the player repository are not caught here and reach the caller.
        val wordScore = WordScoreDataModel(
            wordId = wordId,
            score = score,
            status = status,
            grid = grid
        )
        playerRepository.sendWordScore(wordScore)
    }

    /**
     * The Date is stored as epoch milliseconds, and attempts are serialized to JSON as copies with
     * animate set to false.
     */
    private fun GameResult.toDailyResultLocalDataModel(): DailyResultLocalDataModel {
        return DailyResultLocalDataModel(
            uid = uid,
            resultDate = resultDate.time,
            tries = tries,
            maxTries = maxTries,
            word = word,
            attempts = Gson().toJson(attempts.map { it.copy(animate = false) }),
            success = success,
            wordServerId = wordServerId,
            timeSpent = timeSpent,
            lang = lang
        )
    }
}
