package com.pribeza.sutom.utils

import com.android.billingclient.api.Purchase
import com.pribeza.sutom.utils.tracking.IAP

/** True when the purchase is the paid "no ads" product. */
@JvmName("checkNoAdsPaidExtension")
fun Purchase.checkNoAdsPaid(): Boolean =
    purchaseState == Purchase.PurchaseState.PURCHASED && products.contains(IAP.noAds3.id)

fun checkNoAdsPaid(purchase: Purchase): Boolean = purchase.checkNoAdsPaid()
