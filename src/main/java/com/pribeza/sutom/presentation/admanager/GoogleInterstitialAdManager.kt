/*
 * Loads Google interstitial ads by ad unit id and keeps one preloaded through the AdManager base;
 * getAd serves the saved ad or loads one on demand, then calls fetchAndSaveAd to store the next
 * one.
 */
package com.pribeza.sutom.presentation.admanager

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class GoogleInterstitialAdManager (
    private val applicationContext: Context
): AdManager<InterstitialAd>() {

    override fun fetchAndSaveAd(adId: String, fetchTry: Int) {
        if (fetchTry == 3) return
        fetchAd(applicationContext, adId, {
            setAd(adId, it)
        }, {
            // Retries at once with no delay; with the guard above, at most three loads run per
            // chain.
            fetchAndSaveAd(adId, fetchTry + 1)
        })
    }

    override fun getAd(adId: String, adReady: (InterstitialAd) -> Unit, adFetchError: (ErrorReason) -> Unit) {
        val ad = getSavedAd(adId)
        if (ad != null) {
            adReady(ad)
            clearAd(adId)
            // The saved ad is handed out and cleared before the new preload starts, so the slot is
            // refilled from try 0.
            fetchAndSaveAd(adId, 0)
        } else {
            fetchAd(applicationContext, adId, {
                adReady(it)
                fetchAndSaveAd(adId, 0)
            }, {
                // A failed on-demand load is only reported; no preload follows.
                adFetchError(it)
            })
        }
    }

    private fun fetchAd(
        context: Context,
        adId: String,
        onAdSuccess: (InterstitialAd) -> Unit,
        onLoadAdError: (ErrorReason) -> Unit
    ) {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, adId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                onLoadAdError.invoke(
                    when (adError.code) {
                        // Only a no-fill result is reported as NO_ADS; any other code becomes
                        // UNKOWN.
                        AdRequest.ERROR_CODE_NO_FILL -> ErrorReason.NO_ADS
                        else -> ErrorReason.UNKOWN
                    }
                )
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                onAdSuccess.invoke(interstitialAd)
            }
        })
    }

}
