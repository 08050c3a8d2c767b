/*
 * Loads Spanish daily results from the interactor's daily repository, giving null rather than an
 * exception if the load fails.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import kotlinx.coroutines.CoroutineScope

/** Loads the Spanish daily results, or null if loading fails. */
internal class PlayerInteractorUpdatePlayerStatsEsClosure2x1(
    private val interactor: PlayerInteractor,
) : suspend (CoroutineScope) -> List<DailyResultLocalDataModel>? {
    /**
     * The scope argument is not read; since runCatching catches every Throwable, even cancellation
     * ends in null here.
     */
    override suspend fun invoke(scope: CoroutineScope): List<DailyResultLocalDataModel>? =
        runCatching { interactor.dailyRepository.getDailyResults(LanguageRepositoryImpl.SutomLanguage.SPANISH) }.getOrNull()
}
