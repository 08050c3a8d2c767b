/*
 * Holds one Google Mobile Ads unit id per ad placement as fixed strings in a singleton; rewarded
 * and interstitial formats each have more than one placement.
 */
package com.pribeza.sutom.utils

/** Google Mobile Ads unit ids (placeholders, like AppLovinAds). */
object Ads {
    val adRewardedUnitId: String = "YOUR_ADMOB_REWARDED_AD_UNIT_ID"

    val adInterstitialUnitId: String = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"

    val adInterstitialBattleUnitId: String = "YOUR_ADMOB_BATTLE_INTERSTITIAL_AD_UNIT_ID"

    val adRevealRewardedUnitId: String = "YOUR_ADMOB_REVEAL_REWARDED_AD_UNIT_ID"

    val dailyMultiplyRewardedUnitId: String = "YOUR_ADMOB_DAILY_MULTIPLY_REWARDED_AD_UNIT_ID"
}
