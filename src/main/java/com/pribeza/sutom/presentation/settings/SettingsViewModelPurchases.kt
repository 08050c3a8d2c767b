/*
 * Reacts to the billing library's purchase updates for the settings screen. On an OK result with a
 * purchase list, each purchase that includes the no-ads product logs an analytics event, switches
 * the application's ad status on and posts a success event. Any other result posts an error event.
 */
package com.pribeza.sutom.presentation.settings

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.utils.tracking.IAP

fun handlePurchasesUpdated(
    billingResult: BillingResult,
    purchases: List<Purchase>?,
    model: SettingsViewModel
): Unit {
    // A user cancel is not OK, so it also lands in the else branch and is reported as NoAdError.
    // An OK result whose purchases lack the product posts nothing.
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
        for (purchase in purchases) {
            if (purchase.products.contains(IAP.noAds3.id)) {
                FirebaseAnalytics.getInstance(model.application)
                    .logEvent("purchaseNoAds", null)
                (model.application as SutomApplication).updateAdStatus(true)
                model.liveEvent.value = SettingsViewModel.Event.NoAdSuccess
            }
        }
    } else {
        model.liveEvent.value = SettingsViewModel.Event.NoAdError
    }
}
