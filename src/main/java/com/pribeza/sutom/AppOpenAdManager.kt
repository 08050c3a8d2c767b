/*
 * Loads and shows an app-open ad from one of two providers, Google AdMob or AppLovin MAX, picked
 * once when the manager is built. Callers use loadAd to prefetch an ad and showAdIfAvailable to
 * display it, and results come back through AdListener. The fields isLoadingAd, isShowingAd and
 * loadTime are shared by both provider paths and by the SDK callbacks. loadTime is stamped when a
 * shown ad closes or fails to show, and no new ad is loaded or shown until four hours after that.
 */
package com.pribeza.sutom

import android.app.Activity
import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.pribeza.sutom.data.repository.RemoteConfigRepository

import java.util.Date

class AppOpenAdManager(
    private val adListener: AdListener,
    remoteConfigRepository: RemoteConfigRepository
) {
    private var appOpenAd: AppOpenAd? = null
    private var appOpenAdMax: MaxAd? = null
    /**
     * Epoch milliseconds of the last ad close or show failure. Zero means no ad has been shown
     * yet, which lets the four-hour check pass.
     */
    private var loadTime: Long = 0
    var isShowingAd = false
    private var isLoadingAd = false
    private var maxAppOpenAd: MaxAppOpenAd? = null
    /**
     * Read once at construction: a value of 0 selects AdMob, and any other value selects MAX.
     */
    private val isAdMob = remoteConfigRepository.getLongValue("adsProvider") == 0L

    /**
     * True when loadTime is within numHours of now. For example, with numHours 4 the limit is
     * 14,400,000 ms, so an ad closed 3 hours ago gives 10,800,000 and true. With loadTime 0 the
     * difference is the whole epoch time, so the result is false.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Request an ad. */
    fun loadAd(context: Context) {

        // Skips while a load is in flight, so at most one request runs at a time. Also skips
        // during the four hours after the last ad closed.
        if (isLoadingAd || wasLoadTimeLessThanNHoursAgo(4)) {
            return
        }

        isLoadingAd = true

        if (isAdMob) {
            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                AD_UNIT_ID,
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        isLoadingAd = false

                        adListener.onAdLoaded()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoadingAd = false

                        adListener.onAdLoadedFailed()
                    }
                },
            )
        } else {
            // Each MAX load builds a new MaxAppOpenAd with its own listener, which stores the
            // loaded ad and clears isLoadingAd.
            maxAppOpenAd = MaxAppOpenAd("YOUR_MAX_APP_OPEN_AD_UNIT_ID", context).apply {
                setListener(object : MaxAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        appOpenAdMax = ad
                        isLoadingAd = false

                        adListener.onAdLoaded()
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                    }

                    override fun onAdHidden(ad: MaxAd) {
                    }

                    override fun onAdClicked(ad: MaxAd) {
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        isLoadingAd = false

                        adListener.onAdLoadedFailed()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    }
                })

                // Starts the MAX load only after the listener is attached.
                loadAd()
            }

        }
    }

    private fun isAdAvailable(): Boolean {
        // Needs a loaded ad for the active provider, plus either four hours since the last close
        // or no ad shown before.
        return (if (isAdMob) appOpenAd != null
        else appOpenAdMax != null) && (
                !wasLoadTimeLessThanNHoursAgo(4) || loadTime == 0L
                )
    }

    fun showAdIfAvailable(activity: Activity) {
        if (isShowingAd) {
            return
        }

        // With nothing to show, the caller is told at once that the show step is complete, and a
        // new load is attempted.
        if (!isAdAvailable()) {
            adListener.onShowAdComplete()
            loadAd(activity)
            return
        }

        if (isAdMob) {
            appOpenAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    // Dismissal and show failure both drop the used ad, stamp loadTime, notify the
                    // caller and try a new load.
                    override fun onAdDismissedFullScreenContent() {

                        appOpenAd = null
                        isShowingAd = false
                        loadTime = Date().time

                        adListener.onShowAdComplete()

                        loadAd(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        isShowingAd = false
                        loadTime = Date().time

                        adListener.onShowAdComplete()

                        loadAd(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                }

            appOpenAd?.show(activity)

        } else {
            // Replaces the listener set in loadAd; only a display failure is handled here.
            maxAppOpenAd?.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                }

                override fun onAdHidden(ad: MaxAd) {
                }

                override fun onAdClicked(ad: MaxAd) {
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                }

                override fun onAdDisplayed(ad: MaxAd) {
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    appOpenAd = null
                    isShowingAd = false
                    loadTime = Date().time

                    adListener.onShowAdComplete()

                    loadAd(activity)
                }

            })

            maxAppOpenAd?.showAd()
        }

        // Set after show is called and cleared only by the display callbacks above, so repeated
        // calls return early in the meantime.
        isShowingAd = true
    }

    /**
     * Callbacks to the owner. onShowAdComplete fires after a close or a show failure, and also
     * when no ad was available.
     */
    interface AdListener {
        fun onAdLoaded()
        fun onAdLoadedFailed()
        fun onShowAdComplete()
    }

    companion object {
        private const val AD_UNIT_ID = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID"
    }
}
