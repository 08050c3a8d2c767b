/*
 * Connects the daily game mode to its repositories: it loads today's word, sends word scores, and
 * saves, loads and deletes local results and in-progress game state. Each persistence override
 * catches any exception and returns it as a failed Result, so callers branch on the Result instead
 * of handling throws. Results reach storage through a private mapping to the local data model.
 */
package com.pribeza.sutom.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.PlayerRepository
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date

/**
 * motusRepository goes only to the GameManager constructor; the other three repositories are kept
 * for this class's own calls.
 */
class DailyGameManager(
    motusRepository: MotusRepository,
    private val wordRepository: WordRepository,
    private val playerRepository: PlayerRepository,
    private val dailyRepository: DailyRepository,
) : GameManager(motusRepository) {

    /**
     * Null is passed through unchanged from the repository, so callers must handle a day with no
     * word.
     */
    suspend fun getDailyWord() : DailyWordDataModel? = wordRepository.getTodaysWord()

    suspend fun sendWordScore(wordId: String, score: Int, status: String, grid: String) {
        // The four arguments are packed in the same order into one WordScoreDataModel.
        playerRepository.sendWordScore(WordScoreDataModel(wordId, score, status, grid))
    }

    override suspend fun getWord(): Result<WordToGuess> {
        TODO("Not yet implemented")
    }

    override suspend fun saveGameResult(result: GameResult): Result<Unit> {
        // Only store the result if none is saved locally for today's word yet.
        return try {
            // The lookup is keyed by result.word. A second save for the same word still returns
            // success but writes nothing, so the first stored result for today wins.
            val gameResultForTodayInLocal = dailyRepository.getDailyResultForToday(result.word)
            if (gameResultForTodayInLocal == null) {
                val gameResultModel = result.toDailyResultLocalDataModel()
                dailyRepository.addDailyResult(gameResultModel)
            }
            Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    override suspend fun saveGameState(
        state: GameState,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Result<Unit> {
        // Failures here are wrapped in a Result but not reported to Crashlytics, unlike in
        // getGameState.
        return try {
            dailyRepository.saveDailyGameState(state, language)
            Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    override suspend fun getGameState(
        date: Date,
        word: String,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Result<GameState?> {
        try {
            // Unlike save and delete, this call passes language.key rather than the language value
            // itself.
            val dailyGameState = dailyRepository.getDailyGameState(date, word, language.key)
            // A success holding null means no saved state matched this date, word and language.
            return Result.success(dailyGameState)
        } catch (exception: Exception) {
            // getGameState is the only method here that records the exception to Crashlytics
            // before returning the failure.
            FirebaseCrashlytics.getInstance().recordException(exception)
            return Result.failure(exception)
        }
    }

    override suspend fun deleteGameState(
        date: Date,
        word: String,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Result<Unit> {
        return try {
            dailyRepository.deleteDailyGameState(date, word, language)
            Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * resultDate is stored as epoch milliseconds, and attempts are stored as a JSON string. Each
     * attempt is copied with animate set to false first, so the stored JSON never holds animate as
     * true.
     */
    private fun GameResult.toDailyResultLocalDataModel() =
        DailyResultLocalDataModel(
            uid = this.uid,
            resultDate = this.resultDate.time,
            tries = this.tries,
            maxTries = this.maxTries,
            word = this.word,
            attempts = Gson().toJson(this.attempts.map { word -> word.copy(animate = false) }),
            success = this.success,
            wordServerId = this.wordServerId,
            timeSpent = this.timeSpent,
            false,
            lang = this.lang
        )

    suspend fun setDailyFeedbackGiven(model: DailyWordDataModel) {
        // Delegates directly to the word repository; any exception reaches the caller unwrapped.
        wordRepository.setDailyFeedbackGiven(model)
    }
}
