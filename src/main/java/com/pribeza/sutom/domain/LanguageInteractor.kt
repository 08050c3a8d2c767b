/*
 * Wraps the language repository's suspend calls so that any Exception thrown while storing or
 * reading the chosen SutomLanguage comes back as a failed Result instead of reaching the caller.
 */
package com.pribeza.sutom.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.pribeza.sutom.data.repository.LanguageRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage

@StabilityInferred(parameters = 0)
class LanguageInteractor(private val languageRepository: LanguageRepository) {

    /**
     * The success value is Unit, so the result only tells the caller whether the write threw.
     */
    suspend fun setLanguage(language: SutomLanguage): Result<Unit> {
        return try{
            languageRepository.setLanguage(language)
            Result.success(Unit)
        } catch (e: Exception){
            Result.failure(e)
        }
    }

    suspend fun getLanguage(): Result<SutomLanguage>{
        return try{
            Result.success(languageRepository.getLanguage())
        } catch(e: Exception){
            Result.failure(e)
        }
    }
}
