/*
 * Runs a supplied lambda when a Google Mobile Ads full-screen ad records an impression, leaving
 * every other callback at its default.
 */
package com.pribeza.sutom.presentation.admanager

import com.google.android.gms.ads.FullScreenContentCallback

class AdLauncherLaunchInterstitalAdClosure4x1(
    private val onImpression: () -> Unit,
) : FullScreenContentCallback() {
    override fun onAdImpression() {
        onImpression()
    }
}
