/*
 * Ad bookkeeping contract: a counter, Long timestamps and a first-launch flag; every write
 * suspends, and every read but the count is synchronous.
 */
package com.pribeza.sutom.data.repository

interface AdRepository {
    suspend fun incrementAdCount()
    suspend fun getAdCount(): Int
    suspend fun setLastRewardedDate(date: Long)
    fun getLastRewardedAdDate(): Long
    fun isFistAdLaunched(): Boolean
    suspend fun setFirstAdLaunched(launched: Boolean)
    fun getLastRevealAdConsumedTime(): Long
    suspend fun setLastRevealAdConsumedTime(time: Long)
}
