/*
 * Stores and reads ad-related counters and timestamps by handing each call to LocalDataSource.
 * Suspending writes and the ad count read run on Dispatchers.IO. The three non-suspending getters
 * block the calling thread with runBlocking and take only the first value of the data source's
 * flow.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class AdRepositoryImpl(private val localDataSource: LocalDataSource) : AdRepository {
    override suspend fun incrementAdCount() {
        // Each call adds exactly one to the stored count.
        withContext(Dispatchers.IO) { localDataSource.addAdCount(1) }
    }

    override suspend fun getAdCount(): Int = withContext(Dispatchers.IO) {
        return@withContext localDataSource.getAdCount()
    }

    override suspend fun setLastRewardedDate(date: Long) {
        withContext(Dispatchers.IO) {
            localDataSource.setLastRewardedDate(date)
        }
    }

    /**
     * Blocks until the flow emits once. first() then stops collecting, so later changes are not
     * seen by this call.
     */
    override fun getLastRewardedAdDate(): Long = runBlocking {
        localDataSource.getLastRewardedAdDate().first()
    }

    override fun isFistAdLaunched(): Boolean = runBlocking {
        localDataSource.isFistAdLaunched().first()
    }

    override suspend fun setFirstAdLaunched(launched: Boolean) {
        withContext(Dispatchers.IO) {
            localDataSource.setFirstAdLaunched(launched)
        }
    }

    override fun getLastRevealAdConsumedTime(): Long = runBlocking {
        return@runBlocking localDataSource.getLastRevealAdConsumedTime().first()
    }

    override suspend fun setLastRevealAdConsumedTime(time: Long) {
        withContext(Dispatchers.IO) {
            localDataSource.setLastRevealAdConsumedTime(time)
        }
    }
}
