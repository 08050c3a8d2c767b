package com.pribeza.sutom.presentation.daily.model

import com.google.gson.Gson
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.model.KeyState
import java.util.Date

/** A game in progress, saved as JSON (toString) and read back with Gson. */
data class GameState(
    val attemptFormatDate: Date,
    val word: String,
    val attempts: List<MotusWord>,
    val freeChars: List<KeyState>?,
    val difficulty: MotusRepository.Difficulty?,
    val timeSpent: Long,
    val lang: String,
    val duelId: String? = null,
) {
    override fun toString(): String = Gson().toJson(this)
}
