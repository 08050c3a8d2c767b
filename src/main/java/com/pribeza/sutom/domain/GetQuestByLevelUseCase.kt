/*
 * Fetches the quest level for an id and language from the quest repository and wraps the value in
 * a Result.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.QuestLevelDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.QuestRepository

class GetQuestByLevelUseCase(
    private val questRepository: QuestRepository
){
    suspend operator fun invoke(
        id: Int,
        language: LanguageRepositoryImpl.SutomLanguage,
    ): Result<QuestLevelDataModel> =
        try {
            Result.success(questRepository.getQuestLevel(id= id, language = language))
        } catch (t: Throwable) {
            // Any Throwable, including an Error, becomes a failure rather than propagating.
            Result.failure(t)
        }
}
