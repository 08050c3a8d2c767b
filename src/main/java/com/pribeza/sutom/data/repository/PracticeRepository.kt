/*
 * Declares practice-mode storage and lookups. It covers per-language saved game state, setup,
 * update and deletion of practice words, and random word selection. It also handles saving,
 * updating and reading practice results. SutomLanguage scopes the state, word and result queries.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.presentation.daily.model.GameState

interface PracticeRepository {
    /**
     * Returns null when there is no state, and savePracticeState likewise accepts a null
     * GameState.
     */
    suspend fun getPracticeState(language: SutomLanguage): GameState?
    suspend fun savePracticeState(gameState: GameState?, language: SutomLanguage)
    suspend fun initPracticeWords()
    suspend fun updatePracticeWords()
    /**
     * Takes lists of allowed word lengths and dictionary ids for one language. It returns a
     * non-null word.
     */
    suspend fun getRandomPracticeWord(
        wordLengths: List<Int>,
        requestedDictionaries: List<Int>,
        language: SutomLanguage,
    ): String

    suspend fun savePracticeResult(practiceResultLocalDataModel: PracticeResultLocalDataModel)
    /**
     * Returns a list, so several results can be stored for the same word.
     */
    suspend fun getPracticeResult(
        word: String,
    ): List<PracticeResultLocalDataModel>

    /**
     * The language argument is optional and defaults to null.
     */
    suspend fun getPracticeResults(
        language: SutomLanguage? = null,
    ): List<PracticeResultLocalDataModel>

    suspend fun updatePracticeResult(practiceResultLocalDataModel: PracticeResultLocalDataModel)
    suspend fun deleteAllPracticeWords()
    suspend fun hasPracticeWord(word: String, language: SutomLanguage): Boolean
}
