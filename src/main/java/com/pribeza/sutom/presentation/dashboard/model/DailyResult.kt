/*
 * Holds one finished daily game: its date, target word, guesses, tries used out of the limit, and
 * its outcome.
 */
package com.pribeza.sutom.presentation.dashboard.model

import com.pribeza.sutom.presentation.components.MotusWord
import java.util.Date

data class DailyResult(
    val resultDate: Date,
    val tries: Int,
    val maxTries: Int,
    val word: String,
    val attempts: List<MotusWord>,
    val success: Boolean
)
