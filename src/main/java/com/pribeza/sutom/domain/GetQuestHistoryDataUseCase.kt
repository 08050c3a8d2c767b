/*
 * Resolves the language, loads its quest results, then reads the current game style, returning
 * both as a GameHistoryEntity inside one Result.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.domain.model.GameHistoryEntity
import kotlinx.coroutines.flow.first

class GetQuestHistoryDataUseCase(
    private val getQuestGamesUseCase: GetQuestGamesUseCase,
    private val styleRepository: GameStyleRepository,
    private val sutomLanguageInteractor: LanguageInteractor,
) {
    suspend operator fun invoke() = runCatching {
        // A failed or null language lookup falls back to French instead of failing the whole call.
        val language = sutomLanguageInteractor.getLanguage().getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
        // getOrThrow rethrows a failed load, so the outer runCatching returns it as a failure.
        val list = getQuestGamesUseCase(language).getOrThrow()
        // Takes only the style flow's first emission, suspending until one arrives.
        val style = styleRepository.getGameStyle().first()
        return@runCatching GameHistoryEntity(list, style)
    }
}
