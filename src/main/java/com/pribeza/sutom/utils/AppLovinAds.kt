/*
 * Holds five AppLovin ad unit identifiers as fixed strings in one singleton: one banner, one
 * interstitial and three rewarded placements.
 */
package com.pribeza.sutom.utils

object AppLovinAds {
    val adBannerId: String = "YOUR_BANNER_AD_UNIT_ID"

    val adRewardedUnitId: String = "YOUR_REWARDED_AD_UNIT_ID"

    val interstitial: String = "YOUR_INTERSTITIAL_AD_UNIT_ID"

    val adRevealRewardedUnitId: String = "YOUR_REVEAL_REWARDED_AD_UNIT_ID"

    val dailyMultiplyRewardedUnitId: String = "YOUR_DAILY_MULTIPLY_REWARDED_AD_UNIT_ID"
}
