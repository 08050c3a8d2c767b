/*
 * Supplies today's word for the player's language. It reuses a recent locally stored copy,
 * otherwise it fetches from the server and stores the result. It also fetches words for any date
 * without caching, and marks a stored word's feedback as given.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.formatWordDate
import com.pribeza.sutom.data.local.DailyWordDao
import com.pribeza.sutom.data.model.DailyWordApiDataModel
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.data.model.DailyWordLocalDataModel
import com.pribeza.sutom.data.model.toDailyWordDataModel
import com.pribeza.sutom.data.model.toDailyWordLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.service.ApiService
import java.util.Date
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordRepositoryImpl(
    private val apiService: ApiService,
    private val languageRepository: LanguageRepository,
    private val dailyWordDao: DailyWordDao,
) : WordRepository {

    /**
     * On a fresh cached hit this returns early from withContext. Otherwise the fetched word is
     * inserted into the database, then mapped and returned.
     */
    override suspend fun getTodaysWord(): DailyWordDataModel =
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("getTodaysWord")
            // check the database for today's word
            val now = Date()
            // A null language falls back to English, both here and for the network request.
            val language = languageRepository.getLanguage()
            // A stored word is reused only if it matches today's formatted date and the current
            // language, and only within ten minutes of its timestamp. Stored at 12:00:00, a call
            // at 12:09 returns it, but one at 12:11 refetches.
            dailyWordDao.findWordByDate(now.formatWordDate())
                .filter { it.lang == (language ?: SutomLanguage.ENGLISH).key }
                .firstOrNull()
                ?.takeIf {
                    !now.after(
                        Date(
                            it.timestamp + 10.minutes.inWholeMilliseconds
                        )
                    )
                } // TODO the last word will be returned until now.after(timestamp + 10.minutes.inWholeMilliseconds)
                ?.let {
                    // no need to refetch
                    return@withContext it.toDailyWordDataModel()
                }
            // otherwise, fetch from the network
            apiService
                .getWordByDate(
                    (language ?: SutomLanguage.ENGLISH).key,
                    Date().formatWordDate()
                )
                .also {
                    // and save to the database
                    dailyWordDao.insert(it.toDailyWordLocalDataModel())
                }
                .toDailyWordDataModel()
        }

    /**
     * This goes straight to the network. The result is neither read from nor written to the
     * database.
     */
    override suspend fun getWordByDate(lang: String, date: Date): DailyWordApiDataModel =
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("getWordByDate")
            apiService.getWordByDate(lang, date.formatWordDate())
        }

    override suspend fun setDailyFeedbackGiven(dailyWord: DailyWordDataModel) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("setDailyFeedbackGiven")
            // The !! throws if the word has no id. If no row matches, nothing is written.
            // Otherwise a copy flagged as given is inserted.
            dailyWordDao.findWordById(dailyWord.id!!)?.copy(isFeedbackGiven = true)?.let {
                dailyWordDao.insert(it)
            }
        }
    }
}
