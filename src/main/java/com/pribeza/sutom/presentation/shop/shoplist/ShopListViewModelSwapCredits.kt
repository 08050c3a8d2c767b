/*
 * Exchanges credits for experience points, with the swap type setting both the cost and the reward
 * (10→100, 20→300, 80→1000). The swap only goes through when the player holds at least the
 * required credits. On success, XP is added before credits are consumed and a success event is
 * posted on the main thread. Otherwise, an analytics event is logged and a not-enough-credits
 * event is posted instead.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShopListViewModel.swapCredits(type: ShopListItem.SwapCredits.SwapCredit.Type) {
    val creditsRequired =
        when (type) {
            ShopListItem.SwapCredits.SwapCredit.Type._10 -> 10
            ShopListItem.SwapCredits.SwapCredit.Type._20 -> 20
            ShopListItem.SwapCredits.SwapCredit.Type._80 -> 80
        }

    // A null player counts as 0 credits and is always refused.
    if ((player?.credits ?: 0) > 0 && (player?.credits ?: 0) >= creditsRequired) {
        val xp =
            when (type) {
                ShopListItem.SwapCredits.SwapCredit.Type._10 -> 100
                ShopListItem.SwapCredits.SwapCredit.Type._20 -> 300
                ShopListItem.SwapCredits.SwapCredit.Type._80 -> 1000
            }

        addXPUsecase.invoke(xp)
        creditInteractor.consumeCredits(creditsRequired)

        withContext(Dispatchers.Main) {
            liveEvent.value = ShopListViewModel.Event.DisplayCreditSwapSuccessDialog
        }
    } else {
        FirebaseAnalytics.getInstance(application)
            .logEvent("exchange_xp_not_enough_popup", null)

        withContext(Dispatchers.Main) {
            liveEvent.value =
                ShopListViewModel.Event.DisplayCreditSwapNotEnoughCreditDialog
        }
    }
}
