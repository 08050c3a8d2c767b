/*
 * Contract for the onboarding-seen flag and for checking that a word exists in a given language,
 * plus the difficulty levels.
 */
package com.pribeza.sutom.data.repository

interface MotusRepository {

    suspend fun hasSeenOnBoarding(): Boolean
    suspend fun setHasSeenOnBoarding(hasSeen: Boolean)

    enum class Difficulty {
        EASY, MEDIUM, HARD, EXPERT
    }

    suspend fun wordExists(
        word: String,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Boolean
}
