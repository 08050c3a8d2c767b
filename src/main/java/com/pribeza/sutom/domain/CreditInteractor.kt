/*
 * Wraps credit repository calls in Result, so a thrown exception becomes a failure and is not
 * propagated. earnCredits passes the difference between two totals to addCredits: going from 5 to
 * 8 adds 3, and a lower new total passes a negative amount.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.CreditRepository

class CreditInteractor(
    private val creditRepository: CreditRepository,
) {
    suspend fun addCredits(amount: Int): Result<Unit> = try {
        creditRepository.addCredits(amount)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun consumeCredits(amount: Int): Result<Unit> = try {
        creditRepository.consumeCredits(amount)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Credits the difference between the player's new credit total and the current one. */
    suspend fun earnCredits(currentCredits: Int, newCredits: Int): Result<Unit> = addCredits(newCredits - currentCredits)
}
