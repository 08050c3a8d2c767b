/*
 * Keeps the total number of games played in local storage.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource

import kotlinx.coroutines.flow.first

class GlobalGameRepositoryImpl(
    private val localDataSource: LocalDataSource,
) : GlobalGameRepository {

    override suspend fun getGamePlayedCount(): Long {
        // Suspends until the source's flow emits, then uses only that first value.
        return localDataSource.getGlobalGameCount().first()
    }

    override suspend fun incrementGamePlayedCount() {
        val current = getGamePlayedCount()

        // Stores the count read just before plus one, so 41 becomes 42.
        localDataSource.setGlobalGameCount(current + 1)
    }
}
