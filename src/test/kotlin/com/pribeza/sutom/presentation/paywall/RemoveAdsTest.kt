/*
 * Opens PaywallActivity from the hub and taps its single "Acheter" view. It then checks that an
 * "Achat impossible" message is shown and that the application's noAds flag stays false.
 */
package com.pribeza.sutom.presentation.paywall

import android.content.Intent
import android.view.View
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.SutomApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Buying "no ads" where no store can take the payment: the ads stay on. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theRemoveAdsPurchaseLeavesAdsOn() {
        val main = AppDriver.startFromLauncher()
        // the challenge's no-ads button opens the paywall
        main.startActivity(Intent(main, PaywallActivity::class.java))
        // Robolectric does not launch started activities, so the recorded intent is built by hand.
        val paywall = Robolectric.buildActivity(PaywallActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.idle()

        val buy = ArrayList<View>()
        // Collects every view whose text contains "Acheter", ignoring case; single() fails on none
        // or several.
        paywall.window.decorView.findViewsWithText(buy, "Acheter", View.FIND_VIEWS_WITH_TEXT)
        AppDriver.tap(buy.single())
        AppDriver.idle()

        assertTrue(AppDriver.texts(paywall).any { it.startsWith("Achat impossible") })
        assertFalse((paywall.application as SutomApplication).noAds)
    }
}
