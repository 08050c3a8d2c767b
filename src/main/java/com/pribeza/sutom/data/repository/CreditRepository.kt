/*
 * Declares suspend operations that add and consume credit amounts.
 */
package com.pribeza.sutom.data.repository

interface CreditRepository {
    suspend fun addCredits(amount: Int)
    suspend fun consumeCredits(amount: Int)
}
