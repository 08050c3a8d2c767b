/*
 * Averages the time of the quest games played in one language and returns it as a Float wrapped in
 * a Result.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.LanguageRepositoryImpl

class CalculateQuestAverageScoreUseCase(
    private val getQuestGamesUseCase: GetQuestGamesUseCase
){
    suspend operator fun invoke(language: LanguageRepositoryImpl.SutomLanguage): Result<Float> {
        return try {
            // A failed lookup or an empty list yields 0f instead of dividing by zero. For example,
            // times of 30, 45 and 60 give 135 / 3 = 45.0.
            val averageScore = getQuestGamesUseCase(language).getOrNull()?.takeIf { it.isNotEmpty() }?.let { results ->
                results.sumOf { it.time }.toFloat() / results.size
            } ?: 0f
            Result.success(averageScore)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
