package com.pribeza.sutom.presentation.admanager

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.utils.Ads
import com.pribeza.sutom.utils.AppLovinAds

/**
 * Shows the app's interstitial and rewarded ads through the ad network chosen by Remote Config
 * ("adsProvider": 0 = AdMob, otherwise AppLovin).
 */
class AdLauncher(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val googleRewardedAdManager: GoogleRewardedAdManager,
    private val googleInterstitialAdManager: GoogleInterstitialAdManager,
    private val appLovinRewardedAdManager: AppLovinRewardedAdManager,
    private val appLovinInterstitialAdManager: AppLovinInterstitialAdManager,
) {
    enum class AdType(val googleAdId: String, val appLovinAdId: String, val isRewarded: Boolean) {
        RewardedLetterReveal(Ads.adRevealRewardedUnitId, AppLovinAds.adRevealRewardedUnitId, true),
        MultiplyRewardedInterstitial(Ads.dailyMultiplyRewardedUnitId, AppLovinAds.dailyMultiplyRewardedUnitId, true),
        PracticeInterstitial(Ads.adInterstitialUnitId, AppLovinAds.interstitial, false),
        HistoryInterstitial(Ads.adInterstitialUnitId, AppLovinAds.interstitial, false),
    }

    private val isAdMob: Boolean
        get() = remoteConfigRepository.getLongValue("adsProvider") == 0L

    /** Prepares the ad of [adType] so that it shows without waiting. */
    fun init(adType: AdType) {
        when {
            isAdMob && adType.isRewarded -> googleRewardedAdManager.init(adType.googleAdId)
            isAdMob -> googleInterstitialAdManager.init(adType.googleAdId)
            adType.isRewarded -> appLovinRewardedAdManager.init(adType.appLovinAdId)
            else -> appLovinInterstitialAdManager.init(adType.appLovinAdId)
        }
    }

    /**
     * Shows a rewarded ad: [onRewarded] once the reward is earned, [onAdFailedToShow] when a loaded ad can't be
     * shown, [onNoRewarded] when no ad could be loaded.
     */
    fun launchRewardedAd(
        activity: FragmentActivity?,
        adType: AdType,
        onRewarded: () -> Unit,
        onAdFailedToShow: () -> Unit,
        onNoRewarded: (AdManager.ErrorReason) -> Unit = {},
    ) {
        if (isAdMob) {
            googleRewardedAdManager.getAd(adType.googleAdId, { ad ->
                if (activity == null) return@getAd onAdFailedToShow()
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        onAdFailedToShow()
                    }
                }
                ad.show(activity) { onRewarded() }
            }, onNoRewarded)
        } else {
            appLovinRewardedAdManager.getAd(adType.appLovinAdId, { ad ->
                if (activity == null) return@getAd onAdFailedToShow()
                ad.setListener(AdLauncherLaunchRewardedAdClosure5x1(activity, onRewarded))
                ad.showAd(activity)
            }, onNoRewarded)
        }
    }

    /**
     * Shows an interstitial: [onAdLoaded] when it is there, [dismissCallBack] once it has been seen. When none
     * could be loaded, [onAdFailedToLoad] is told, or else the game goes on through [dismissCallBack].
     */
    fun launchInterstitalAd(
        activity: FragmentActivity?,
        adType: AdType,
        onAdLoaded: () -> Unit = {},
        onAdFailedToLoad: (() -> Unit)? = null,
        dismissCallBack: () -> Unit,
    ) {
        val onNoAd = { _: AdManager.ErrorReason -> (onAdFailedToLoad ?: dismissCallBack).invoke() }
        if (isAdMob) {
            googleInterstitialAdManager.getAd(adType.googleAdId, { ad ->
                onAdLoaded()
                if (activity == null) return@getAd dismissCallBack()
                ad.fullScreenContentCallback = AdLauncherLaunchInterstitalAdClosure4x1(dismissCallBack)
                ad.show(activity)
            }, onNoAd)
        } else {
            appLovinInterstitialAdManager.getAd(adType.appLovinAdId, { ad ->
                onAdLoaded()
                if (activity == null) return@getAd dismissCallBack()
                ad.setListener(AdLauncherLaunchInterstitalAdClosure6x1(dismissCallBack))
                ad.showAd(activity)
            }, onNoAd)
        }
    }
}
