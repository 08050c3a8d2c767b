/*
 * Tracks the rewarded-ad cooldown. The last reward time is read once from AdRepository at
 * construction and kept in a StateFlow for observers. setLastRewardedDate advances it, persisting
 * the value before publishing it.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.AdRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.TimeUnit

/** The shop's rewarded ads: once the day's free rewards are used, the next ones come a day after the last one. */
class AdsInteractor(private val adRepository: AdRepository) {

    private val lastRewardedDate = MutableStateFlow(adRepository.getLastRewardedAdDate())

    fun getLastRewardedDateAsFlow(): StateFlow<Long> = lastRewardedDate.asStateFlow()

    suspend fun setLastRewardedDate(date: Long) {
        adRepository.setLastRewardedDate(date)
        lastRewardedDate.value = date
    }

    /**
     * A reward at 1,000 ms allows the next one at 1,000 + 86,400,000 = 86,401,000 ms.
     */
    fun getNextAvailableTime(): Long = lastRewardedDate.value + REWARD_DELAY

    /**
     * Compares against the device's wall clock; the boundary instant itself counts as available.
     */
    fun isRewardedAdAvailable(): Boolean = System.currentTimeMillis() >= getNextAvailableTime()

    fun isBonusCreditsAvailableNow(): Boolean = isRewardedAdAvailable()

    fun isFistAdLaunched(): Boolean = adRepository.isFistAdLaunched()

    suspend fun setFirstAdLaunched(launched: Boolean) = adRepository.setFirstAdLaunched(launched)

    companion object {
        private val REWARD_DELAY = TimeUnit.DAYS.toMillis(1)
    }
}
