/*
 * Copies each emitted nullable string into the display state's backgroundUrl and keeps its other
 * fields, so that state must already exist.
 */
package com.pribeza.sutom.presentation.battles.game

import kotlinx.coroutines.flow.FlowCollector

internal class BattleGameViewModelClosure1x1(private val model: BattleGameViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        model._liveDisplayState.value = model.liveDisplayState.value!!.copy(backgroundUrl = value)
    }
}
