/*
 * Picks a random practice word for the chosen language, limited to the given lengths and frequency
 * values, and returns its form without special characters. The language selects which word table
 * is queried: French, English and Spanish each have their own DAO. Any language reaching the else
 * branch is served from the English table. A Crashlytics breadcrumb is logged before the query.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

internal class PracticeRepositoryImplGetRandomPracticeWordClosure2(
    private val sutomLanguage: LanguageRepositoryImpl.SutomLanguage,
    private val practiceRepository: PracticeRepositoryImpl,
    private val lengths: List<Int>,
    private val frequency: List<Int>
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        FirebaseCrashlytics.getInstance().log("getRandomPracticeWord")
        return when (sutomLanguage) {
            // The lengths and frequency lists are passed to the DAO unchanged. The caller receives
            // wordWithoutSpecialChar, not the stored word itself.
            LanguageRepositoryImpl.SutomLanguage.FRENCH -> practiceRepository.practiceWordFRDao.getRandomWordByLengthAndFrequency(lengths, frequency).wordWithoutSpecialChar
            LanguageRepositoryImpl.SutomLanguage.ENGLISH -> practiceRepository.practiceWordENDao.getRandomWordByLengthAndFrequency(lengths, frequency).wordWithoutSpecialChar
            LanguageRepositoryImpl.SutomLanguage.GERMAN -> TODO()
            LanguageRepositoryImpl.SutomLanguage.SPANISH -> practiceRepository.practiceWordESDao.getRandomWordByLengthAndFrequency(lengths, frequency).wordWithoutSpecialChar
            LanguageRepositoryImpl.SutomLanguage.ITALIAN -> TODO()
            LanguageRepositoryImpl.SutomLanguage.PORTUGUESE -> TODO()
            else -> practiceRepository.practiceWordENDao.getRandomWordByLengthAndFrequency(lengths, frequency).wordWithoutSpecialChar
        }
    }
}
