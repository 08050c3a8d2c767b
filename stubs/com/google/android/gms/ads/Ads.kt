// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which the registry does not serve:
// only the members the app calls. No ad network is reachable here: every load fails with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

open class AdRequest protected constructor() {
    open class Builder {
        open fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "{ Code: $code, Message: $message, Domain: $domain }"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

open class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

/** Listens to a banner's load. */
abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

/** The banner view of the ad_banner layout; it never receives an ad. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        failWithNoFill { error -> adListener?.onAdFailedToLoad(error) }
    }
}

/** Answers a load request on the main thread, as the SDK does, with "no fill". */
internal fun failWithNoFill(onAdFailedToLoad: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post {
        onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
    }
}
