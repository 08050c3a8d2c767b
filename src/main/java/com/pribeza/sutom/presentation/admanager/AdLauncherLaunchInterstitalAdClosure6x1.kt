/*
 * Implements the AppLovin MAX ad listener so that only a successful display runs the supplied
 * lambda, and ignores load, click, hide and failure events.
 */
package com.pribeza.sutom.presentation.admanager

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class AdLauncherLaunchInterstitalAdClosure6x1(
    private val onImpression: () -> Unit,
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdClicked(ad: MaxAd) {}

    /**
     * A failed display goes to onAdDisplayFailed, which is empty, so the lambda never fires for
     * it.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        onImpression()
    }

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}
