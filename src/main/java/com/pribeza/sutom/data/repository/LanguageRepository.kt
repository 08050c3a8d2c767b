/*
 * Contract for saving and reading the chosen game language as an enum entry.
 */
package com.pribeza.sutom.data.repository

interface LanguageRepository {
    suspend fun setLanguage(language: LanguageRepositoryImpl.SutomLanguage)
    suspend fun getLanguage(): LanguageRepositoryImpl.SutomLanguage
}
