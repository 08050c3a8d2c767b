/*
 * Loads AppLovin MAX rewarded ads by ad unit id and keeps one preloaded through the AdManager
 * base. getAd serves a saved ad or loads one on demand, then starts fetchAndSaveAd, which stores
 * the next ad with setAd and retries failed loads after a growing delay.
 */
package com.pribeza.sutom.presentation.admanager

import android.content.Context
import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import java.util.concurrent.TimeUnit
import kotlin.math.min

class AppLovinRewardedAdManager(
    private val applicationContext: Context
) : AdManager<MaxRewardedAd>() {

    override fun fetchAndSaveAd(rewardedAdId: String, fetchTry: Int) {
        // Stops the retry chain: tries 0, 1 and 2 each run one load, so a fourth call does
        // nothing.
        if (fetchTry == 3) return
        fetchRewardedAd(applicationContext, rewardedAdId, {
            setAd(rewardedAdId, it)
        }, {
            // Retry after 2^fetchTry seconds, capped at 2^6
            val exponentialBackoffTime = TimeUnit.SECONDS.toMillis(
                Math.pow(2.0, min(6.0, fetchTry.toDouble())).toLong()
            )
            // Example: try 0 fails, so the code waits 1000 ms and runs try 1; if that fails it
            // waits 2000 ms and runs try 2; a further failure waits 4000 ms and then ends at the
            // guard above.
            Handler().postDelayed({
                this.fetchAndSaveAd(rewardedAdId, fetchTry + 1)
            }, exponentialBackoffTime)
        })
    }

    override fun getAd(
        rewardedAdId: String,
        adReady: (MaxRewardedAd) -> Unit,
        adFetchError: (ErrorReason) -> Unit
    ) {
        val rewardedAd = getSavedAd(rewardedAdId)
        if (rewardedAd != null) {
            adReady(rewardedAd)
            // Clearing the saved ad before the refetch keeps the ad already handed out from being
            // served a second time, and the new chain restarts its count at 0.
            clearAd(rewardedAdId)
            fetchAndSaveAd(rewardedAdId, 0)
        } else {
            fetchRewardedAd(applicationContext, rewardedAdId, {
                adReady(it)
                fetchAndSaveAd(rewardedAdId, 0)
            }, {
                // An on-demand failure only goes to the caller; no retry or preload is started.
                adFetchError(it)
            })
        }
    }

    private fun fetchRewardedAd(
        context: Context,
        adId: String,
        onAdSuccess: (MaxRewardedAd) -> Unit,
        onLoadAdError: (ErrorReason) -> Unit
    ) {
        val rewardedAd = MaxRewardedAd.getInstance(
            adId,
            AppLovinSdk.getInstance(context),
            context
        )

        rewardedAd.setListener(object : MaxRewardedAdListener {
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}

            override fun onAdLoaded(ad: MaxAd) {
                onAdSuccess.invoke(rewardedAd)
            }

            override fun onAdDisplayed(ad: MaxAd) {
            }

            override fun onAdHidden(ad: MaxAd) {
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                onLoadAdError.invoke(
                    when (error.code) {
                        // Both codes map to NO_ADS; every other code becomes UNKOWN.
                        204 -> ErrorReason.NO_ADS
                        -5001 -> ErrorReason.NO_ADS
                        else -> ErrorReason.UNKOWN
                    }
                )
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            }

            override fun onAdClicked(ad: MaxAd) {
            }
        })
        rewardedAd.loadAd()
    }

}
