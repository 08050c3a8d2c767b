/*
 * Collects booleans from a flow and stores each as the display state's showSettings flag.
 */
package com.pribeza.sutom.presentation.daily

import kotlinx.coroutines.flow.FlowCollector

internal class DailyViewModelClosure2x1(private val viewModel: DailyViewModel): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Other state fields carry over unchanged through copy.
        viewModel._liveDisplayState.value = viewModel.liveDisplayState.value!!.copy(showSettings = value)
    }
}
