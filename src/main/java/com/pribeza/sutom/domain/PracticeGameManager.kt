/*
 * Manages practice games by saving results and in-progress state through PracticeRepository and by
 * picking random practice words. The state methods take a date and word but never use them: state
 * is saved and loaded by language alone. Each persistence method wraps its repository call in
 * runCatching, so failures come back as a failed Result; only getGameState also reports the
 * failure to Crashlytics. Random words are drawn using two length lists chosen by difficulty and
 * are returned without accents and in uppercase.
 */
package com.pribeza.sutom.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage.FRENCH
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty.EASY
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty.EXPERT
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty.HARD
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty.MEDIUM
import com.pribeza.sutom.data.repository.PracticeRepository
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.removeAccents
import java.util.Date

class PracticeGameManager(
    private val motusRepository: MotusRepository,
    private val languageRepository: LanguageRepository,
    private val practiceRepository: PracticeRepository,
) : GameManager(motusRepository) {
    // A practice result is stored only once per word.
    override suspend fun saveGameResult(result: GameResult): Result<Unit> =
        runCatching {
            // If the word already has a stored result, a later game with the same word does not
            // change that record.
            val results = practiceRepository.getPracticeResult(result.word)
            if (results.isEmpty()) {
                val model = result.toPracticeResultLocalDataModel()
                practiceRepository.savePracticeResult(model)
            }
        }

    override suspend fun saveGameState(
        state: GameState,
        language: SutomLanguage,
    ): Result<Unit> = runCatching { practiceRepository.savePracticeState(state, language) }

    /**
     * The date and word arguments are ignored, so at most one practice state per language can be
     * returned here.
     */
    override suspend fun getGameState(
        date: Date,
        word: String,
        language: SutomLanguage,
    ): Result<GameState?> =
        runCatching { practiceRepository.getPracticeState(language) }
            .onFailure { e -> FirebaseCrashlytics.getInstance().recordException(e) }

    // Deleting the practice state means saving an empty one.
    override suspend fun deleteGameState(
        date: Date,
        word: String,
        language: SutomLanguage,
    ) = runCatching { practiceRepository.savePracticeState(null, language) }

    override suspend fun getWord(): Result<WordToGuess> =
        TODO("Not yet implemented")

    /**
     * The when covers all four difficulties, so both lists are always assigned before use; adding
     * a Difficulty value requires a branch here. For example, EASY passes [5, 6] and [7, 8, 9] to
     * the repository.
     */
    suspend fun getRandomPracticeWord(difficulty: MotusRepository.Difficulty): String {
        val firstLetterListLength: List<Int>
        val secondLetterListLength: List<Int>
        when (difficulty) {
            EASY -> {
                firstLetterListLength = listOf(5, 6)
                secondLetterListLength = listOf(7, 8, 9)
            }
            MEDIUM -> {
                firstLetterListLength = listOf(5, 6, 7)
                secondLetterListLength = listOf(6, 7)
            }
            HARD -> {
                firstLetterListLength = listOf(5, 6, 7, 8, 9)
                secondLetterListLength = listOf(3, 4, 5)
            }
            EXPERT -> {
                firstLetterListLength = listOf(6, 7, 8, 9)
                secondLetterListLength = listOf(1, 2, 3, 4)
            }
        }

        // A null stored language falls back to FRENCH, and accents are removed before uppercasing
        // the repository's word.
        return languageRepository.getLanguage().let { language ->
            practiceRepository
                .getRandomPracticeWord(firstLetterListLength, secondLetterListLength, language ?: FRENCH)
        }.removeAccents().uppercase()
    }

    /**
     * attempts is stored as a JSON string by a new Gson instance, and a null difficulty is stored
     * as -1.
     */
    private fun GameResult.toPracticeResultLocalDataModel(): PracticeResultLocalDataModel {
        return PracticeResultLocalDataModel(
            uid = uid,
            resultDate = resultDate.time,
            tries = tries,
            maxTries = maxTries,
            word = word,
            attempts = Gson().toJson(attempts),
            success = success,
            difficulty = difficulty ?: -1,
            lang = lang,
        )
    }
}
