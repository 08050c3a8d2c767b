/*
 * Reads the stored practice results for one language, or for every language when none is given,
 * after logging a Crashlytics breadcrumb. It is an object that can be called as a suspend function
 * on a coroutine scope. Both branches apply the same finished-game filter and then keep one row
 * per word, so the returned list can be shorter than the table.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import kotlinx.coroutines.CoroutineScope

internal class PracticeRepositoryImplGetPracticeResultsClosure2(
    private val sutomLanguage: LanguageRepositoryImpl.SutomLanguage?,
    private val practiceRepository: PracticeRepositoryImpl
) : suspend (CoroutineScope) -> List<PracticeResultLocalDataModel> {

    override suspend fun invoke(scope: CoroutineScope): List<PracticeResultLocalDataModel> {
        FirebaseCrashlytics.getInstance().log("getPracticeResults")
        val language = sutomLanguage
        // Keeps only finished games (won or out of tries), one per word
        return if (language != null) {
            // The language's key is the query value here. distinctBy keeps the first row the DAO
            // returns for each word, so if the DAO returns two finished rows for "table", only the
            // earlier one survives.
            practiceRepository.practiceResultDao.findAllByLanguage(language.key)
                .filter { it.success || it.tries == it.maxTries }
                .distinctBy { it.word }
        } else {
            // A null language means no language filter at all, so words from every language are
            // mixed into one list.
            practiceRepository.practiceResultDao.findAll()
                .filter { it.success || it.tries == it.maxTries }
                .distinctBy { it.word }
        }
    }
}
