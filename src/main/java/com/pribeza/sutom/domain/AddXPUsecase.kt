/*
 * Adds experience points through XPRepository, returning any thrown exception as a failed Result.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.XPRepository

class AddXPUsecase(private val xpRepository: XPRepository) {

    suspend operator fun invoke(amount: Int): Result<Unit> = runCatching {
        xpRepository.addXP(amount)
    }
}
