/*
 * A ready-to-show duel row: every field, the date and scores included, is already text.
 */
package com.pribeza.sutom.presentation.battles.duelhistory.model

data class DuelItem(
    val id: String,
    val date: String,
    val playerOneName: String,
    val playerOneScore: String,
    val playerTwoName: String,
    val playerTwoScore: String,
)
