/*
 * Checks whether a guessed word exists in the chosen language's practice dictionary, returning
 * true only when the DAO finds a matching row. Each lookup passes the word's length and its
 * lowercase form, so the result does not depend on the case of the input. French, English and
 * Spanish use their own tables, and the else branch uses the English one.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

internal class PracticeRepositoryImplHasPracticeWordClosure2(
    private val sutomLanguage: LanguageRepositoryImpl.SutomLanguage,
    private val practiceRepository: PracticeRepositoryImpl,
    private val stringWord: String
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        FirebaseCrashlytics.getInstance().log("hasPracticeWord")
        return when (sutomLanguage) {
            // For example, "Chien" becomes findWord(5, "chien"). String.lowercase() uses the root
            // locale, so the result does not depend on the device language. A null from the DAO
            // means the word is not in the table.
            LanguageRepositoryImpl.SutomLanguage.FRENCH -> practiceRepository.practiceWordFRDao.findWord(
                stringWord.length,
                stringWord.lowercase()
            ) != null
            LanguageRepositoryImpl.SutomLanguage.ENGLISH -> practiceRepository.practiceWordENDao.findWord(
                stringWord.length,
                stringWord.lowercase()
            ) != null
            LanguageRepositoryImpl.SutomLanguage.GERMAN -> TODO()
            LanguageRepositoryImpl.SutomLanguage.SPANISH -> practiceRepository.practiceWordESDao.findWord(
                stringWord.length,
                stringWord.lowercase()
            ) != null
            LanguageRepositoryImpl.SutomLanguage.ITALIAN -> TODO()
            LanguageRepositoryImpl.SutomLanguage.PORTUGUESE -> TODO()
            else -> practiceRepository.practiceWordENDao.findWord(
                stringWord.length,
                stringWord.lowercase()
            ) != null
        }
    }
}
