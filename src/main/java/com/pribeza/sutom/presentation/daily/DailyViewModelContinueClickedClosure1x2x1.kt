/*
 * Coroutine body that posts a NextGame event with no date, using the view model's current
 * language.
 */
package com.pribeza.sutom.presentation.daily

import kotlinx.coroutines.CoroutineScope

internal class DailyViewModelContinueClickedClosure1x2x1(private val viewModel: DailyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.liveEvent.value = DailyViewModel.Event.NextGame(date = null, language = viewModel.language) }
}
