/*
 * Listens to an AppLovin MAX rewarded ad and, only once the user earns the reward, logs a Firebase
 * Analytics event and then runs the supplied callback. Every other lifecycle event is ignored, so
 * a failed load, or an ad closed without a reward, does nothing.
 */
package com.pribeza.sutom.presentation.admanager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.google.firebase.analytics.FirebaseAnalytics

class AdLauncherLaunchRewardedAdClosure5x1(
    private val activity: FragmentActivity,
    private val onRewarded: () -> Unit
) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // The event goes out with an empty parameter bundle, before the callback runs, and the
        // activity supplies the Context for the analytics instance.
        FirebaseAnalytics.getInstance(activity).logEvent("cheat_reward", Bundle())
        onRewarded()
    }
}
