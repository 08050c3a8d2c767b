/*
 * Handles persistence and word selection for practice games on top of GameInteractor, sending all
 * storage to PracticeRepository. The save and delete overrides catch any Exception and return it
 * as Result.failure instead of throwing. A result is stored once per word. The in-progress state
 * is saved per language, and deleting it means saving a null state. Practice words are drawn using
 * word lengths and dictionary indices chosen by difficulty, then returned without accents and in
 * uppercase.
 */
package com.pribeza.sutom.domain

import com.google.gson.Gson
import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.PracticeRepository
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.removeAccents
import java.util.Date

class PracticeGameInteractor(
    private val motusRepository: MotusRepository,
    private val languageRepository: LanguageRepository,
    private val practiceRepository: PracticeRepository
) : GameInteractor(
    motusRepository = motusRepository
) {

    override suspend fun saveGameResult(gameResult: GameResult): Result<Unit> {
        return try {
            // A result is written only when none exists for this word, so replaying a word keeps
            // its first stored result.
            val result = practiceRepository.getPracticeResult(gameResult.word)
            if (result.isEmpty()) {
                val model = gameResult.toPracticeResultLocalDataModel()
                practiceRepository.savePracticeResult(model)
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun saveGameState(state: GameState, language: SutomLanguage): Result<Unit> {
        return try {
            practiceRepository.savePracticeState(state, language)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun deleteGameState(
        gameDate: Date,
        word: String,
        language: SutomLanguage
    ): Result<Unit> {
        return try {
            // gameDate and word are ignored here; the practice state for the language is cleared
            // by saving a null state.
            practiceRepository.savePracticeState(
                gameState = null,
                language = language
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getRandomPracticeWord(difficulty: MotusRepository.Difficulty): String {
        val wordLengths: List<Int>
        val dictionaryIndices: List<Int>
        // Each branch sets both lists; for example, MEDIUM asks for 5, 6 or 7 letter words from
        // dictionary indices 6 and 7.
        when (difficulty) {
            MotusRepository.Difficulty.EASY -> {
                wordLengths = listOf(5, 6)
                dictionaryIndices = listOf(7, 8, 9)
            }
            MotusRepository.Difficulty.MEDIUM -> {
                wordLengths = listOf(5, 6, 7)
                dictionaryIndices = listOf(6, 7)
            }
            MotusRepository.Difficulty.HARD -> {
                wordLengths = listOf(5, 6, 7, 8, 9)
                dictionaryIndices = listOf(3, 4, 5)
            }
            MotusRepository.Difficulty.EXPERT -> {
                wordLengths = listOf(6, 7, 8, 9)
                dictionaryIndices = listOf(1, 2, 3, 4)
            }
        }
        // When no language is stored, French is used.
        val language = languageRepository.getLanguage() ?: SutomLanguage.FRENCH
        val word = practiceRepository.getRandomPracticeWord(
            wordLengths = wordLengths,
            requestedDictionaries = dictionaryIndices,
            language = language
        )
        return word.removeAccents().uppercase()
    }

    /**
     * Date.time stores the date as epoch milliseconds, Gson turns attempts into a JSON string, and
     * a null difficulty is stored as -1.
     */
    private fun GameResult.toPracticeResultLocalDataModel() = PracticeResultLocalDataModel(
        uid = uid,
        resultDate = resultDate.time,
        tries = tries,
        maxTries = maxTries,
        word = word,
        attempts = Gson().toJson(attempts),
        success = success,
        difficulty = difficulty ?: -1,
        lang = lang
    )
}
