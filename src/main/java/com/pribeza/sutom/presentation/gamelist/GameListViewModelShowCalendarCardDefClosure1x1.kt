/*
 * Suspend function object that reads the remote-config boolean "calendar_card", which the
 * collector uses as the calendar card's visibility.
 */
package com.pribeza.sutom.presentation.gamelist

import kotlinx.coroutines.CoroutineScope

internal class GameListViewModelShowCalendarCardDefClosure1x1(
    private val viewModel: GameListViewModel,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return viewModel.remoteConfigRepository.getBooleanValue("calendar_card")
    }
}
