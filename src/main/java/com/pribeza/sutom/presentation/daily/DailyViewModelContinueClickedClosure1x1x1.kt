/*
 * Coroutine body that posts a NextGame event for the captured date and the view model's language.
 */
package com.pribeza.sutom.presentation.daily

import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class DailyViewModelContinueClickedClosure1x1x1(
    private val viewModel: DailyViewModel,
    private val date: Date
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The language is read when the body runs, not when it is built.
        viewModel.liveEvent.value = DailyViewModel.Event.NextGame(date = date, language = viewModel.language)
    }
}
