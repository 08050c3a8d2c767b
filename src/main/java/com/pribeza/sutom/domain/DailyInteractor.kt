/*
 * Wraps DailyRepository reads in Result values, so callers get a success or a failure instead of a
 * thrown exception. Each caught exception is reported to Crashlytics before the failure is
 * returned. getNextHistoryItem builds on getDailyResults: it loads the saved results for one
 * language, then, on the IO dispatcher, steps back one day at a time from now until it finds a day
 * that no saved result matches. A private helper builds a synthetic list of completed results, one
 * per day from a fixed start instant up to now.
 */
package com.pribeza.sutom.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.toSimpleDate

import java.util.Calendar
import java.util.Date
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DailyInteractor(private val dailyRepository: DailyRepository) {

    /**
     * A null GameState from the repository is returned as a successful null, not as a failure.
     */
    suspend fun getDailyGameState(
        date: Date,
        word: String,
        languageCode: String,
    ): Result<GameState?> {
        return try {
            val gs = dailyRepository.getDailyGameState(date, word, languageCode)
            Result.success(gs)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * The two getDailyResultForToday overloads differ only in whether the word is forwarded to the
     * repository.
     */
    suspend fun getDailyResultForToday(word: String): Result<DailyResultLocalDataModel?> {
        return try {
            val result = dailyRepository.getDailyResultForToday(word)
            Result.success(result)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    suspend fun getDailyResultForToday(): Result<DailyResultLocalDataModel?> {
        return try {
            val result = dailyRepository.getDailyResultForToday()
            Result.success(result)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * A null language is passed to the repository unchanged, and the repository decides what it
     * selects.
     */
    suspend fun getDailyResults(language: LanguageRepositoryImpl.SutomLanguage? = null): Result<List<DailyResultLocalDataModel>> {
        return try {
            val list = dailyRepository.getDailyResults(language)
            Result.success(list)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }


    /**
     * Each entry gets an id counting up from 0, that day's millis, fixed score and word fields and
     * a random UUID. The loop ends once the date is no longer before the current moment.
     */
    private fun getTestList(): List<DailyResultLocalDataModel> {

        // USE THIS if you want a list of completed game
        val today = Calendar.getInstance()
        today.time = Date()
        val testDate = Calendar.getInstance()
        testDate.time = Date(1641643200000L)
        var i = 0
        val testList = mutableListOf<DailyResultLocalDataModel>()
        while (testDate.before(today)) {
            testList.add(
                DailyResultLocalDataModel(
                    i,
                    testDate.timeInMillis,
                    3,
                    6,
                    "Toto",
                    "[]",
                    true,
                    UUID.randomUUID().toString(),
                    0L,
                    lang = LanguageRepositoryImpl.SutomLanguage.FRENCH.key
                )
            )
            // Adding to DAY_OF_MONTH lets Calendar roll over month and year boundaries.
            testDate.add(Calendar.DAY_OF_MONTH, 1)
            i++
        }

        return testList
    }

    /**
     * Returns the most recent day without a saved result, or null if every day has one.
     */
    suspend fun getNextHistoryItem(language: LanguageRepositoryImpl.SutomLanguage): Result<Date?> =
        withContext(Dispatchers.IO) {
            try {
                // A failed fetch becomes an empty list, so no day matches and the search returns
                // the current moment.
                val list = getDailyResults(language).getOrNull() ?: listOf()
                // loop until you find the first "not done" game
                val today = Calendar.getInstance()
                today.time = Date()
                //finding date from Jan 8th 2022 and going back
                val firstDate = Calendar.getInstance()
                firstDate.time = Date(1641643200000)
                var result: Date? = null
                // Stops at the first day without a result, or once the walk goes back past the
                // fixed start instant.
                while (firstDate.before(today) && result == null) {
                    val hasGame = list.firstOrNull {
                        try {
                            // Two instants match when toSimpleDate gives equal values for both. A
                            // conversion error is reported and counts as no match for that entry.
                            toSimpleDate(Date(it.resultDate)) == toSimpleDate(today.time)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            false
                        }
                    }
                    if (hasGame == null) {
                        // With results saved only for today and yesterday, the first two passes
                        // find matches. The third pass sets result to the time two days ago at the
                        // current time of day.
                        result = today.time
                    }
                    today.add(
                        Calendar.DAY_OF_YEAR,
                        -1
                    )
                }
                // A null here means every day back to the start instant has a saved result.
                Result.success(result)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Result.failure(e)
            }
        }
}
