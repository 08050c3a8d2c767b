/*
 * Enumerates three states, DEFAULT, PENDING and COMPLETED, with ordinals zero to two.
 */
package com.pribeza.sutom.presentation.battlesV2

enum class BattleFriendItemState {
    DEFAULT,
    PENDING,
    COMPLETED
}
