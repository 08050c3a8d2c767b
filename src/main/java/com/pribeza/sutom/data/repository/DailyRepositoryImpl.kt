/*
 * Keeps daily games and results in Room through two DAOs. Each method switches to the IO
 * dispatcher so the DAO calls leave the caller's thread, and most leave a Crashlytics breadcrumb
 * first. A saved game is written as a string and read back with Gson, keyed by game time in
 * milliseconds, word and language key.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.local.DailyResultDao
import com.pribeza.sutom.data.local.SaveDailyGameDao
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.SaveDailyGameLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DailyRepositoryImpl(
    private val dailyResultDao: DailyResultDao,
    private val saveDailyGameDao: SaveDailyGameDao,
) : DailyRepository {

    // One saved game a day, word and language: the previous one is replaced
    override suspend fun saveDailyGameState(gameState: GameState, language: SutomLanguage) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("saveDailyGameState")
            // The date's milliseconds form the key, so getDailyGameState must be given the same
            // Date to find this row.
            val gameDate = gameState.attemptFormatDate.time
            saveDailyGameDao.delete(gameDate, gameState.word, language.key)
            // The state column holds gameState.toString(), which getDailyGameState parses with
            // Gson, so that string has to be JSON matching GameState.
            saveDailyGameDao.insert(
                SaveDailyGameLocalDataModel(
                    gameDate = gameDate,
                    word = gameState.word,
                    lang = language.key,
                    state = gameState.toString()
                )
            )
        }
    }

    override suspend fun getDailyGameState(
        date: Date,
        answerProposalsKey: String,
        language: String
    ): GameState? = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("getDailyGameState")
        // No saved row gives null instead of a GameState.
        saveDailyGameDao.getSavedGameState(date.time, answerProposalsKey, language)?.let {
            Gson().fromJson(it.state, GameState::class.java)
        }
    }

    override suspend fun deleteDailyGameState(gameDate: Date, word: String, language: SutomLanguage) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("deleteDailyGameState")
            saveDailyGameDao.delete(gameDate.time, word, language.key)
        }
    }

    /**
     * Hands the row straight to the DAO; no merge with an existing result is done here.
     */
    override suspend fun addDailyResult(dailyResult: DailyResultLocalDataModel) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("addDailyResult")
            dailyResultDao.insert(dailyResult)
        }
    }

    override suspend fun getDailyResult(word: String, gameDate: Date): DailyResultLocalDataModel? =
        withContext(Dispatchers.IO) {
            // Of the rows for that time, returns the first whose word matches ignoring case, so
            // "Pomme" finds "POMME"; none gives null.
            dailyResultDao.findDailyResultsByDate(gameDate.time).firstOrNull { it.word.equals(word, ignoreCase = true) }
        }

    /**
     * Uses the current instant, not a start-of-day time.
     */
    override suspend fun getDailyResultForToday(word: String): DailyResultLocalDataModel? =
        getDailyResult(word, Date())

    override suspend fun getDailyResultForToday(): DailyResultLocalDataModel? = withContext(Dispatchers.IO) {
        dailyResultDao.findDailyResultByDate()
    }

    override suspend fun getDailyResults(language: SutomLanguage?): List<DailyResultLocalDataModel> =
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("getDailyResults")
            // A null language returns results of every language.
            if (language != null) dailyResultDao.findAllByLanguage(language.key) else dailyResultDao.findAll()
        }
}
