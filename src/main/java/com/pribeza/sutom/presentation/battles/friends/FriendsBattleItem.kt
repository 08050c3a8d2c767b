/*
 * Holds one friend row: the player id, a display name and whether it is selected.
 */
package com.pribeza.sutom.presentation.battles.friends

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class FriendsBattleItem(
    val id: String,
    val name: String,
    val isSelected: Boolean
)
