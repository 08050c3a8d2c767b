/*
 * Pairs a keyboard key with one of four display states.
 */
package com.pribeza.sutom.presentation.components.model

data class KeyState(
    val key: Key,
    val state: State
) {
    enum class State {
        DEFAULT,
        CORRECT,
        BADLY_PLACED,
        INCORRECT
    }
}
