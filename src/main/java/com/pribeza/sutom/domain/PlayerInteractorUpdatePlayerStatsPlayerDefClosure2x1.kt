/*
 * Fetches the current player through the interactor's player repository, returning null on
 * failure.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.CoroutineScope

/** Fetches the current player, or null if fetching fails. */
internal class PlayerInteractorUpdatePlayerStatsPlayerDefClosure2x1(
    private val interactor: PlayerInteractor,
) : suspend (CoroutineScope) -> PlayerApiDataModel? {
    /**
     * The scope argument is not read; every Throwable, including cancellation, is caught and
     * becomes null.
     */
    override suspend fun invoke(scope: CoroutineScope): PlayerApiDataModel? =
        runCatching { interactor.playerRepository.getMe() }.getOrNull()
}
