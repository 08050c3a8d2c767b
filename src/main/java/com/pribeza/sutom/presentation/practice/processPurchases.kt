/*
 * Handles a billing result. On OK with a purchase list, each purchase accepted by checkNoAdsPaid
 * is logged to analytics, marks ads as paid and posts NoAdSuccess. Any other result posts
 * NoAdError.
 */
package com.pribeza.sutom.presentation.practice

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.utils.checkNoAdsPaid

fun PracticeViewModel.processPurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
    // An OK result with a null list also falls to the else branch and posts NoAdError.
    if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
        for (purchase in purchases) {

            // Purchases that fail the check are skipped silently, so an OK batch of only such
            // purchases posts no event.
            if(checkNoAdsPaid(purchase)) {
                FirebaseAnalytics.getInstance(application).logEvent("purchaseNoAds", null)

                (application as SutomApplication).updateAdStatus(true) //purchased
                liveEvent.value = PracticeViewModel.Event.NoAdSuccess
            }



        }
    } else {
        liveEvent.value = PracticeViewModel.Event.NoAdError
    }
}
