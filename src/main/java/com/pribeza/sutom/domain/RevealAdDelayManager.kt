/*
 * Exposes a Boolean StateFlow saying whether the rewarded reveal ad may be shown, using three
 * remote config durations converted from seconds to milliseconds. On construction, a coroutine
 * waits out the remaining reactivation time or the start delay. It then turns the flag on, and
 * turns it off after the hide timeout unless an ad has played. onAdPlayed cancels that coroutine,
 * saves the consumption time and reopens the flag after a full reactivation period.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.AdRepository
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RevealAdDelayManager(private val adRepository: AdRepository, remoteConfigRepository: RemoteConfigRepository) {
    private val durationBeforeReactivated = remoteConfigRepository.getLongValue("showRewardedRevealThreshold") * 1000
    private val startDelay = remoteConfigRepository.getLongValue("showRewardedRevealAt") * 1000
    private val hideStartDelay = remoteConfigRepository.getLongValue("hideRewardedAfter") * 1000

    private var lastConsumedTime = adRepository.getLastRevealAdConsumedTime()

    private var hasAdPlayed = false
    /**
     * Starts true only when the last consumption is older than the reactivation period.
     */
    private val _delayTimerFlow = MutableStateFlow(lastConsumedTime < System.currentTimeMillis() - durationBeforeReactivated)

    private val inialJob: Job = CoroutineScope(
        Dispatchers.IO)
        .launch {
            // Remaining reactivation time: with a threshold of 600 s and a consumption 200 s ago
            // this is 400000 ms, but a consumption 900 s ago gives a negative value.
            val calculatedInitDelay = durationBeforeReactivated - (System.currentTimeMillis() - lastConsumedTime)
            // If init delay has already passed, but there is a start delay, wait until the start delay is over
            // Otherwise wait for the remaining reactivation delay
            if (calculatedInitDelay < 0 && startDelay > 0) {
                delay(startDelay)
            } else {
                // A zero or negative delay returns at once, so the flag turns on immediately.
                delay(calculatedInitDelay)
            }
            // Allow ads to appear
            _delayTimerFlow.value = true
            // Remove ads after a timeout
            turnOffIfTimesOut()
        }

    private suspend fun turnOffIfTimesOut() {
        withContext(Dispatchers.Default) {
            delay(hideStartDelay)
            if (!hasAdPlayed) {
                _delayTimerFlow.value = false
            }
        }
    }

    suspend fun onAdPlayed() {
        withContext(Dispatchers.Default) {
            hasAdPlayed = true
            // Stops the startup coroutine so it can no longer raise or clear the flag.
            inialJob.cancel()
            _delayTimerFlow.value = false
            adRepository.setLastRevealAdConsumedTime(System.currentTimeMillis())
            delay(durationBeforeReactivated)
            _delayTimerFlow.value = true
        }
    }

    fun getDelayTimerFlow(): StateFlow<Boolean> = _delayTimerFlow.asStateFlow()
}
