/*
 * Immutable row of player data, with every field, score included, kept as text.
 */
package com.pribeza.sutom.presentation.battles.battledashboard.model

data class BattlePlayerItem(
    val id: String,
    val name: String,
    val score: String,
    val info1: String,
    val info2: String
)
