/*
 * Declares the storage contract for quest mode, all as suspend calls. Results can be fetched by
 * word and language, by id, or as a list per language, and can be saved. Levels are looked up by
 * id and language. An in-progress game state is read, saved or deleted per language.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.QuestLevelDataModel
import com.pribeza.sutom.data.model.QuestResultLocalDataModel
import com.pribeza.sutom.presentation.daily.model.GameState

interface QuestRepository {
    suspend fun getQuestResult(word: String, language: LanguageRepositoryImpl.SutomLanguage): QuestResultLocalDataModel?
    suspend fun getQuestResults(language: LanguageRepositoryImpl.SutomLanguage): List<QuestResultLocalDataModel>
    suspend fun getQuestResultById(id: Int): QuestResultLocalDataModel?
    suspend fun saveQuestResult(result: QuestResultLocalDataModel)

    /**
     * Unlike the result lookups, this returns a non-null level.
     */
    suspend fun getQuestLevel(id: Int, language: LanguageRepositoryImpl.SutomLanguage): QuestLevelDataModel

    suspend fun getQuestGameState(language: LanguageRepositoryImpl.SutomLanguage): GameState?
    suspend fun deleteQuestGameState(language: LanguageRepositoryImpl.SutomLanguage)
    /**
     * The game state parameter is nullable, so callers may pass null here.
     */
    suspend fun saveQuestGameState(gameState: GameState?, language: LanguageRepositoryImpl.SutomLanguage)
}
