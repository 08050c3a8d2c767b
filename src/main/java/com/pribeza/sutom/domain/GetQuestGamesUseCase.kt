/*
 * Wraps the quest repository's result lookup for one language so any exception it throws comes
 * back as a failed Result instead of propagating.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.QuestResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.QuestRepository

class GetQuestGamesUseCase(
    private val questRepository: QuestRepository,
) {
    suspend operator fun invoke(language: LanguageRepositoryImpl.SutomLanguage): Result<List<QuestResultLocalDataModel>> =
        runCatching {
            questRepository.getQuestResults(language)
        }
}
