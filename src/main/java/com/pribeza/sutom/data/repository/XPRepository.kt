/*
 * Suspending operations that add XP to or spend XP from the player.
 */
package com.pribeza.sutom.data.repository

interface XPRepository {
    suspend fun addXP(amount: Int)
    suspend fun consumeXP(amount: Int)
}
