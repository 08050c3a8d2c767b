package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.formatWordDate
import com.pribeza.sutom.data.model.DailyWordStatsApiDataModel
import com.pribeza.sutom.data.service.ApiService
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository implementation responsible for handling game statistics data.
 */
class StatisticsRepositoryImpl(
    private val apiService: ApiService,
    private val languageRepository: LanguageRepository,
) : StatisticsRepository {
    /**
     * Fetches statistics data for today's word of the current language
     * from the API service.
     */
    override suspend fun getTodaysWordsStats(): DailyWordStatsApiDataModel {
        // Exceptions from the API call are not caught here and reach the caller, unlike
        // getDailyStats.
        return withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("getTodaysWordsStats")
            // When no language is stored, falls back to English rather than failing.
            val language = languageRepository.getLanguage() ?: LanguageRepositoryImpl.SutomLanguage.ENGLISH
            // Today comes from the device clock at call time and is formatted the same way as
            // getDailyStats dates.
            apiService.getWordStatsByDate(
                language.key,
                Date().formatWordDate()
            )
        }
    }

    /**
     * Fetches statistics for a specific word
     * of the current language from the API service.
     *
     * @param date The date of the word.
     */
    override suspend fun getDailyStats(date: Date): Result<DailyWordStatsApiDataModel> = runCatching {
        // runCatching turns any failure, including the language lookup, into Result.failure
        // instead of throwing.
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("getWordsStats")
            val language = languageRepository.getLanguage() ?: LanguageRepositoryImpl.SutomLanguage.ENGLISH
            apiService.getWordStatsByDate(
                language.key,
                date.formatWordDate()
            )
        }
    }
}
