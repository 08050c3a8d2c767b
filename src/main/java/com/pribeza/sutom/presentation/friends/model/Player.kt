/*
 * Immutable value holding a player's id, name, info text and emoji.
 */
package com.pribeza.sutom.presentation.friends.model

data class Player(
    val id: String,
    val name: String,
    val info: String,
    val emoji: String
)
