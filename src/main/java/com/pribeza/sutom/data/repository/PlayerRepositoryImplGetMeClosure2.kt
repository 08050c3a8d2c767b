/*
 * Supplies the current player as a suspend function object that a coroutine scope can run. It logs
 * "getMe" to Crashlytics first. Then it reads from the repository's local data source or calls
 * getRemoteMe, depending on force.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.CoroutineScope

internal class PlayerRepositoryImplGetMeClosure2(
    private val force: Boolean,
    private val repository: PlayerRepositoryImpl,
) : suspend (CoroutineScope) -> PlayerApiDataModel {
    override suspend operator fun invoke(
        coroutineScope: CoroutineScope,
    ): PlayerApiDataModel {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("getMe")

        // When force is true, the local store is skipped and the remote result is returned.
        if (force) {
            return repository.getRemoteMe()
        } else {
            val localPlayer = repository.localDataSource.getPlayer()
            // A null local player means nothing is stored locally, so the code falls back to the
            // remote call.
            return if (localPlayer != null) {
                localPlayer
            } else {
                repository.getRemoteMe()
            }
        }
    }
}
