/*
 * Copies each emitted String into the display state's displayText field.
 */
package com.pribeza.sutom.presentation.practice

import kotlinx.coroutines.flow.FlowCollector

class DisplayTextCollector(private val viewModel: PracticeViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Other fields are kept as they are, and the !! throws when no state is set yet.
        viewModel.liveDisplayState.value!!.let {
            viewModel._liveDisplayState.value = it.copy(displayText = value)
        }
    }

}
