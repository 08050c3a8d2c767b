/*
 * Decides whether a typed word is accepted for a game language and stores whether onboarding has
 * been seen. wordExists lowercases the word and accepts it if the language's word table has it, if
 * the practice repository has it, or if it is in a fixed one-word list. hasWord picks the table
 * for the language and runs the lookup on the IO dispatcher. The onboarding calls go straight to
 * the local data source.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.local.WordDao
import com.pribeza.sutom.data.local.WordENDao
import com.pribeza.sutom.data.local.WordESDao
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class MotusRepositoryImpl(
    internal val wordDao: WordDao,
    internal val wordENDao: WordENDao,
    internal val wordESDao: WordESDao,
    private val localDataSource: LocalDataSource,
    internal val practiceRepository: PracticeRepository
) : MotusRepository {

    /**
     * Looks the word up by its length and its lowercase form, and counts any non-null row from
     * findWord as a match. Languages without a named branch query the English table.
     */
    internal suspend fun hasWord(word: String, language: LanguageRepositoryImpl.SutomLanguage): Boolean {
        return withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("hasWord")
            when(language) {
                LanguageRepositoryImpl.SutomLanguage.FRENCH -> wordDao.findWord(word.length, word.lowercase()) != null
                LanguageRepositoryImpl.SutomLanguage.ENGLISH -> wordENDao.findWord(word.length, word.lowercase()) != null
                LanguageRepositoryImpl.SutomLanguage.SPANISH -> wordESDao.findWord(word.length, word.lowercase()) != null
                LanguageRepositoryImpl.SutomLanguage.GERMAN -> throw NotImplementedError()
                LanguageRepositoryImpl.SutomLanguage.ITALIAN -> throw NotImplementedError()
                LanguageRepositoryImpl.SutomLanguage.PORTUGUESE -> throw NotImplementedError()
                else -> wordENDao.findWord(word.length, word.lowercase()) != null
            }
        }
    }

    /**
     * The checks run in order and stop at the first true one, so the practice lookup and the fixed
     * list are only reached when the word table has no match. For example, "Karaoke" missing from
     * both tables still returns true through the list.
     */
    override suspend fun wordExists(
        word: String,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Boolean {
        return withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("wordExists")
            (hasWord(word.lowercase(), language) || practiceRepository.hasPracticeWord(
                word.lowercase(
                    Locale.ROOT
                ), language
            ) || listOf("karaoke").contains(word.lowercase()))
        }
    }

    /**
     * Waits for the first value the onboarding flow emits and returns only that value, not later
     * updates.
     */
    override suspend fun hasSeenOnBoarding(): Boolean {
        return localDataSource.hasSeenOnBoarding().first()
    }

    override suspend fun setHasSeenOnBoarding(seen: Boolean) {
        localDataSource.setHasSeenOnBoarding(seen)
    }
}
