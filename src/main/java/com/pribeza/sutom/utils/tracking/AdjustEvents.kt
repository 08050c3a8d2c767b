/*
 * Lists Adjust event tokens by name and reports in-app purchases to Adjust as revenue events
 * carrying the product id, purchase token and user id.
 */
package com.pribeza.sutom.utils.tracking

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import java.text.NumberFormat
import java.util.Currency

/**
 * Each constant holds an Adjust event token string in id.
 */
enum class AdjustEvents(val id: String) {

    appShared("pqot5d"),
    battleNewCreated("tkzaiz"),
    battleNewTurn("izmm4t"),
    battleSearchOpponent("n9ls6p"),
    cheatRemoveSpent("t017dz"),
    cheatRevealSpent("5av5au"),
    cheatSkipSpent("kmljml"),
    coinsPurchase("of0v7i"),
    editProfileBio("cq8vyf"),
    editProfileEmail("qf48m5"),
    editProfileName("nceqmu"),
    friendFollow("azrisz"),
    friendUnfollow("7lcb3j"),
    gameShared("igpvns"),
    gridBackgroundPurchase("c77382"),
    gridColorsPurchase("n7zes2"),
    gridCompleted("bckihq"),
    gridCompletedFirstUnique("8cpmr8"),
    gridShapePurchase("n15bbh"),
    noAdsPurchase("ym8f9e"),
    requestDailyFreeCredits("3o0sdi"),
    requestFreeCheatReveal("idthx7"),
    requestMultiply("tjwc06")

}


/**
 * Log a purchase event to Adjust tracking service
 */
fun logAdjustPurchaseEvent(
    eventToken: String,
    iap: IAP,
    priceValueMicros: Long,
    currencyCode: String,
    purchaseToken: String,
    userId: String
) {
    // Any exception, such as Currency.getInstance rejecting an unknown currency code, is
    // swallowed, and the event is then not sent.
    try {
        val format = NumberFormat.getCurrencyInstance().apply {
            maximumFractionDigits = 0
            currency = Currency.getInstance(currencyCode)
        }
        // The price arrives in micros: 4_990_000 becomes 4.99 in the given currency.
        val priceAmount = priceValueMicros / 1_000_000.0
        val adjustEvent = AdjustEvent(eventToken)
        adjustEvent.setRevenue(priceAmount, currencyCode)
        adjustEvent.setProductId(iap.id)
        adjustEvent.setPurchaseToken(purchaseToken)
        // The user id travels as a partner parameter named user_id.
        adjustEvent.addPartnerParameter("user_id", userId)
        Adjust.trackEvent(adjustEvent)
    } catch (ex: Throwable) {
    }

}
