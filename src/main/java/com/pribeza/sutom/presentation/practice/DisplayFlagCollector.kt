/*
 * Copies each emitted Boolean into the display state's isFlag field.
 */
package com.pribeza.sutom.presentation.practice

import kotlinx.coroutines.flow.FlowCollector

class DisplayFlagCollector(private val viewModel: PracticeViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The !! throws if no display state has been set yet.
        viewModel.liveDisplayState.value!!.let {
            viewModel._liveDisplayState.value = it.copy(isFlag = value)
        }
    }
}
