/*
 * Passes practice requests through to PracticeRepository, wrapping result reads in a Result.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.PracticeRepository

class PracticeInteractor(private val practiceRepository: PracticeRepository) {

    /**
     * A null language is passed on as is; a null list becomes empty, and a thrown exception
     * becomes a failure.
     */
    suspend fun getPracticeResults(language: SutomLanguage? = null): Result<List<PracticeResultLocalDataModel>> =
        runCatching { practiceRepository.getPracticeResults(language).orEmpty() }

    suspend fun deleteAllPracticeWords() = practiceRepository.deleteAllPracticeWords()

    suspend fun updatePracticeWords() = practiceRepository.updatePracticeWords()
}
