/*
 * Holds an in-memory cache of quest levels for one language and fetches pages of 260 from the API
 * until the requested 1-based level is present. It also persists in-progress game state and
 * finished results locally. The cache, the current language and the page counter are shared across
 * calls and reset when the language changes. Game state is written as its toString text and read
 * back by parsing it with Gson. Results go through the DAO, filtered by the language key.
 */
package com.pribeza.sutom.data.repository

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.local.QuestResultDao
import com.pribeza.sutom.data.model.QuestLevelDataModel
import com.pribeza.sutom.data.model.QuestResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.service.ApiService
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.removeAccents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuestRepositoryImpl(
    private val context: Context,
    private val questResultDao: QuestResultDao,
    private val apiService: ApiService,
    private val localDataSource: LocalDataSource,
) : QuestRepository {

    /**
     * Next page index to request; it advances only when a page returns items, so it equals the
     * number of non-empty pages loaded.
     */
    private var page: Int = 0

    class NoMoreLevels : Exception("No more levels")

    private var sutomLanguage = SutomLanguage.FRENCH
    private var levels = mutableListOf<QuestLevelDataModel>()

    override suspend fun getQuestLevel(level: Int, language: SutomLanguage): QuestLevelDataModel {
        return withContext(Dispatchers.IO) {
            // Cached levels belong to the previous language, so they are dropped and paging
            // restarts at page 0.
            if (sutomLanguage != language) {
                levels.clear()
                page = 0
            }

            sutomLanguage = language

            // Load further pages until the requested level is cached
            while (levels.isEmpty() || levels.size <= level - 1) {
                // Example: on an empty cache, level 300 loads page 0 (260 items, and 260 <= 299
                // keeps looping), then page 1 (520 items), and the loop stops.
                val result = apiService.getLevels(language.key, page, 260)
                val got = result.items.sortedBy { it.level }
                if (got.isNotEmpty()) {
                    page++
                    levels.addAll(got)
                } else {
                    // An empty page means the server has no level at this position, so the request
                    // fails instead of looping forever.
                    throw NoMoreLevels()
                }
            }

            // Lookup is by list position, not by the item's level field: level 1 maps to index 0,
            // so level must be at least 1.
            return@withContext levels[level-1]
        }
    }

    override suspend fun saveQuestGameState(gameState: GameState?, language: SutomLanguage) {
        return withContext(Dispatchers.IO) {
            // Passing null clears the stored state, which is the same path deleteQuestGameState
            // uses.
            localDataSource.saveQuestGameState(gameState?.toString(), language)
        }
    }

    override suspend fun getQuestGameState(language: SutomLanguage): GameState? {
        // Unlike the other reads, this runs on the caller's dispatcher.
        val savedGameState = localDataSource.getQuestGameState(language)
        return savedGameState?.let { Gson().fromJson(it, GameState::class.java) }
    }

    override suspend fun deleteQuestGameState(language: SutomLanguage) {
        localDataSource.saveQuestGameState(null, language)
    }

    override suspend fun saveQuestResult(model: QuestResultLocalDataModel) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("saveQuestResult")
            questResultDao.insert(model)
        }
    }

    override suspend fun getQuestResults(language: SutomLanguage): List<QuestResultLocalDataModel> {
        return withContext(Dispatchers.IO) {
            questResultDao.findAllByLanguage(language.key)
        }
    }

    override suspend fun getQuestResult(
        word: String,
        language: SutomLanguage,
    ): QuestResultLocalDataModel? {
        return withContext(Dispatchers.IO) {
            // The word is stripped of accents before lookup; only the first match is returned, or
            // null if there is none.
            questResultDao.findQuestResult(word.removeAccents(), language.key).firstOrNull()
        }
    }

    override suspend fun getQuestResultById(id: Int): QuestResultLocalDataModel? {
        return withContext(Dispatchers.IO) {
            questResultDao.findQuestResultById(id).firstOrNull()
        }
    }
}
