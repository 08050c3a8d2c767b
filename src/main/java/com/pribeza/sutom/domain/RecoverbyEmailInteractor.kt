package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.PlayerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  Sends recovery email to the player if email matches record
 * */
class RecoverbyEmailInteractor(
    private val playerRepository: PlayerRepository
) {
    /**
     * Repository exceptions come back as a failed Result instead of reaching the caller.
     */
    suspend fun sendRecoveryEmail(email: String): Result<Unit> = withContext(Dispatchers.Default) {
        runCatching {
            playerRepository.accountRecovery(email)
        }
    }
}
