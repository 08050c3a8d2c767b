/*
 * Loads and hands out AppLovin MAX interstitial ads, keeping one ready ad per id in the base-class
 * cache. getAd serves a cached ad and refills the cache, and otherwise loads a fresh ad and
 * reports any failure to its caller. Refills go through fetchAndSaveAd, which retries with a
 * rising attempt count.
 */
package com.pribeza.sutom.presentation.admanager

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk

class AppLovinInterstitialAdManager(
    private val applicationContext: Context
) : AdManager<MaxInterstitialAd>() {
    override fun fetchAndSaveAd(adId: String, attempt: Int) {
        // Stop retrying once the attempt counter reaches 3
        if (attempt == 3) return
        fetchAd(
            applicationContext,
            adId,
            {
                setAd(adId, it)
            },
            {
                // Starting from 0, a failure retries at 1, then 2, then 3, and the check above
                // stops at 3, so there are at most three loads.
                fetchAndSaveAd(adId, attempt + 1)
            }
        )
    }

    override fun getAd(
        adId: String,
        adReady: (ad: MaxInterstitialAd) -> Unit,
        adFetchError: (errorReason: ErrorReason) -> Unit
    ) {
        getSavedAd(adId)?.let {
            adReady(it)
            // The ad is cleared before the refill so it cannot be served twice, and the refill
            // stores its ad later through setAd.
            clearAd(adId)
            fetchAndSaveAd(adId, 0)
        } ?: run {
            fetchAd(
                applicationContext,
                adId,
                {
                    // A directly loaded ad goes to the caller and is never cached, and a second
                    // load then fills the cache for the next call.
                    adReady(it)
                    fetchAndSaveAd(adId, 0)
                },
                {
                    // Only this path reports errors, because refill failures just retry.
                    adFetchError(it)
                }
            )
        }
    }

    private fun fetchAd(
        context: Context,
        adId: String,
        onAdSuccess: (ad: MaxInterstitialAd) -> Unit,
        onLoadAdError: (errorReason: ErrorReason) -> Unit
    ) {
        val ad = MaxInterstitialAd(adId, AppLovinSdk.getInstance(context), context)
        // The callbacks capture this new ad object, so the instance that finished loading is the
        // one passed on.
        val adListener = object : MaxRewardedAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                onAdSuccess(ad)
            }

            override fun onAdDisplayed(maxAd: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Error codes -5001 and 204 mean no ad was available
                onLoadAdError(
                    when (error.code) {
                        -5001, 204 -> ErrorReason.NO_ADS
                        else -> ErrorReason.UNKOWN
                    }
                )
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}
            override fun onAdClicked(maxAd: MaxAd) {}
            override fun onAdHidden(maxAd: MaxAd) {}
            override fun onUserRewarded(maxAd: MaxAd, reward: MaxReward) {}
        }
        // The listener is attached before loadAd so that the load result is not missed.
        ad.setListener(adListener)
        ad.loadAd()
    }
}
