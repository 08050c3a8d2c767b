/*
 * Pairs the target word with the guesses made so far; its string form is its Gson JSON.
 */
package com.pribeza.sutom.presentation.dashboard.model

import com.google.gson.Gson
import com.pribeza.sutom.presentation.components.MotusWord

data class GameState(
    val word: String,
    val attempts: List<MotusWord>
) {
    override fun toString(): String =
        Gson().toJson(this)!!
}
