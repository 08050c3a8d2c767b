/*
 * Loads Google rewarded ads by ad unit id and keeps one preloaded through the AdManager base;
 * getAd hands out the saved ad or loads one on demand, and each success starts fetchAndSaveAd to
 * store the next one.
 */
package com.pribeza.sutom.presentation.admanager

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class GoogleRewardedAdManager(
    private val applicationContext: Context
): AdManager<RewardedAd>() {

    override fun fetchAndSaveAd(rewardedAdId: String, fetchTry: Int) {
        // Tries 0, 1 and 2 each run one load, and a failure retries right away, so a fourth call
        // ends the chain.
        if (fetchTry == 3) return
        fetchRewardedAd(applicationContext, rewardedAdId, {
            setAd(rewardedAdId, it)
        }, {
            fetchAndSaveAd(rewardedAdId, fetchTry + 1)
        })
    }

    override fun getAd(
        rewardedAdId: String,
        adReady: (RewardedAd) -> Unit,
        adFetchError: (ErrorReason) -> Unit
    ) {
        val ad = getSavedAd(rewardedAdId)
        if (ad != null) {
            adReady(ad)
            clearAd(rewardedAdId)
            // The saved ad is cleared before the refetch so it is not served twice, and the new
            // chain starts at try 0.
            fetchAndSaveAd(rewardedAdId, 0)
        } else {
            fetchRewardedAd(applicationContext, rewardedAdId, {
                adReady(it)
                fetchAndSaveAd(rewardedAdId, 0)
            }, {
                // An on-demand failure goes only to the caller, with no retry or preload.
                adFetchError(it)
            })
        }
    }

    private fun fetchRewardedAd(
        context: Context,
        adId: String,
        onAdSuccess: (RewardedAd) -> Unit,
        onLoadAdError: (ErrorReason) -> Unit
    ) {
        val adRequest = AdManagerAdRequest.Builder().build()
        RewardedAd.load(
            context,
            adId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    onAdSuccess.invoke(rewardedAd)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onLoadAdError.invoke(
                        when (loadAdError.code) {
                            // A no-fill result maps to NO_ADS; every other code becomes UNKOWN, so
                            // callers can tell an empty inventory from other failures.
                            AdRequest.ERROR_CODE_NO_FILL -> ErrorReason.NO_ADS
                            else -> ErrorReason.UNKOWN
                        }
                    )
                }
            }
        )
    }

}
