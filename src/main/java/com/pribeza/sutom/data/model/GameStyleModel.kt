/*
 * Four colors for drawing the board: default, correct, missed, text.
 */
package com.pribeza.sutom.data.model

data class GameStyleModel(
    val defaultColor: Int,
    val correctColor: Int,
    val missedColor: Int,
    val textColor: Int
)
