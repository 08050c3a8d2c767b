/*
 * Writes each emitted Boolean into the display state's isAdReveal and keeps the other fields, so
 * that state must already exist.
 */
package com.pribeza.sutom.presentation.battles.game

import kotlinx.coroutines.flow.FlowCollector

internal class BattleGameViewModelClosure2x1(private val model: BattleGameViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model._liveDisplayState.value = model.liveDisplayState.value!!.copy(isAdReveal = value)
    }

}
