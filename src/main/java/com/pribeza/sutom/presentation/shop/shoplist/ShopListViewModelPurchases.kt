/*
 * Turns a batch of billing purchases into in-game rewards. For each purchase, every product id
 * adds credits scaled by the purchase quantity, shows the result on the main thread and logs a
 * tracking event when price, currency and player are all known. The 15000 pack also unlocks
 * everything in the shop. The purchase is consumed on the IO dispatcher only after all its
 * products are handled.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.pribeza.sutom.utils.tracking.AdjustEvents
import com.pribeza.sutom.utils.tracking.IAP
import com.pribeza.sutom.utils.tracking.logAdjustPurchaseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShopListViewModel.handlePurchases(purchases: List<Purchase>?) {
    // A null list returns without crediting or consuming anything.
    purchases ?: return

    for (purchase in purchases) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        purchase.products.forEach {
            // The value is the credits per unit. Unrecognised ids map to 0, so they add no
            // credits.
            val productId = when (it) {
                "credit_100" -> 100
                "credit_350" -> 350
                "credit_600" -> 600
                "credit_2000" -> 2000
                "credit_5000" -> 5000
                "credit_15000" -> 15_000
                else -> 0
            }

            // For example, "credit_350" bought with quantity 2 gives 700 credits.
            val productQty = productId * purchase.quantity

            if (productQty > 0) {
                with(creditInteractor) {
                    addCredits(productQty)
                }
            }

            if (it == "credit_15000") shopRepository.unlockAll()

            withContext(Dispatchers.Main) {
                // This runs once per product id, so a purchase with several products shows the
                // result several times.
                showPurchaseResult()
            }

            val productDetails = productDetailsList.firstOrNull { pd -> pd.productId == it }
            val price = productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros
            val currency = productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode

            // Logging is skipped when product details for this id are not loaded or there is no
            // player.
            if (price != null && currency != null && player != null) {
                logAdjustPurchaseEvent(
                    AdjustEvents.coinsPurchase.id,
                    IAP.entries.first { iap -> iap.id == it },
                    price,
                    currency,
                    purchase.purchaseToken,
                    player!!.playerId,
                )
            }
        }

        // Consuming after crediting lets the same product be bought again.
        withContext(Dispatchers.IO) {
            consumePurchase(params)
        }
    }
}
