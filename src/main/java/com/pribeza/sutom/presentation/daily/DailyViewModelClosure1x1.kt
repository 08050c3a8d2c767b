/*
 * Collects strings from a flow and writes each one into the display state's title.
 */
package com.pribeza.sutom.presentation.daily

import kotlinx.coroutines.flow.FlowCollector

internal class DailyViewModelClosure1x1(private val viewModel: DailyViewModel): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Needs a current state already set; copy keeps every other field.
        viewModel._liveDisplayState.value = viewModel.liveDisplayState.value!!.copy(title = value)
    }
}
