/*
 * Keeps the in-progress state of a duel game through the battle repository and picks random
 * practice words by difficulty. Saving copies the given state with today's date and the current
 * duelId. Loading ignores the date and word and fetches the single duel state stored for the
 * language. Deleting stores null in that same slot. Set duelId before saving, because each save
 * copies whatever value it holds at that moment.
 */
package com.pribeza.sutom.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import com.pribeza.sutom.data.repository.BattleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty
import com.pribeza.sutom.data.repository.PracticeRepository
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.removeAccents
import java.util.Date

class BattleGameManager(
    private val motusRepository: MotusRepository,
    private val practiceRepository: PracticeRepository,
    private val battleRepository: BattleRepository
) :
    GameManager(motusRepository) {
    /**
     * Copied into every saved GameState. Changing it only affects later saves, not states already
     * stored.
     */
    var duelId: String = ""

    override suspend fun saveGameState(
        state: GameState,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Result<Unit> = try {
        // The GameState is rebuilt rather than passed through, so the stored date is the save time
        // and duelId is the manager's current one. Exceptions become Result.failure without being
        // sent to Crashlytics, unlike in getGameState.
        battleRepository.saveDuelState(
            GameState(
                Date(),
                state.word,
                state.attempts,
                state.freeChars,
                state.difficulty,
                state.timeSpent,
                state.lang,
                duelId = duelId
            ),
            language
        )
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun getGameState(
        date: Date,
        word: String,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Result<GameState?> {
        return try {
            // There is one duel state per language, so date and word play no part in the lookup. A
            // null from the repository is still a success, holding null.
            Result.success(
                battleRepository.getDuelState(
                    language
                )
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    override suspend fun deleteGameState(
        date: Date,
        word: String,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Result<Unit> = try {
        // Deleting writes null into the same slot that saveGameState fills, rather than calling a
        // separate removal.
        battleRepository.saveDuelState(
            null,
            language
        )
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun saveGameResult(result: GameResult): Result<Unit> {
        return Result.success(Unit)
    }

    private fun toPracticeResultLocalDataModel(result: GameResult): PracticeResultLocalDataModel =
        PracticeResultLocalDataModel(
            result.uid,
            result.resultDate.time,
            result.tries,
            result.maxTries,
            result.word,
            Gson().toJson(result.attempts),
            result.success,
            result.difficulty ?: -1,
            result.lang
        )

    override suspend fun getWord(): Result<WordToGuess> {
        TODO("Not yet implemented")
    }

    suspend fun getRandomPracticeWord(
        difficulty: Difficulty,
        language: LanguageRepositoryImpl.SutomLanguage
    ): String {
        val possibleLastTries: List<Int>
        val possibleHiddenChars: List<Int>
        // Each difficulty picks a list of allowed last-try values and a list of allowed
        // hidden-character counts. The practice repository filters on these lists. For example,
        // EXPERT allows 1 to 4 hidden characters, while EASY allows 7 to 9.
        when (difficulty) {
            Difficulty.EASY -> {
                possibleLastTries = listOf(5, 6)
                possibleHiddenChars = listOf(7, 8, 9)
            }

            Difficulty.MEDIUM -> {
                possibleLastTries = listOf(5, 6, 7)
                possibleHiddenChars = listOf(6, 7)
            }

            Difficulty.HARD -> {
                possibleLastTries = listOf(5, 6, 7, 8, 9)
                possibleHiddenChars = listOf(3, 4, 5)
            }

            Difficulty.EXPERT -> {
                possibleLastTries = listOf(6, 7, 8, 9)
                possibleHiddenChars = listOf(1, 2, 3, 4)
            }
        }

        // The word has its accents stripped before it is uppercased, so callers always get
        // unaccented capitals; for example, a stored "é" comes back as "E".
        return practiceRepository.getRandomPracticeWord(
            possibleLastTries,
            possibleHiddenChars,
            language
        ).removeAccents().uppercase()
    }
}
