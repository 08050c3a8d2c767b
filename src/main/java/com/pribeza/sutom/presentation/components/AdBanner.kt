package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.pribeza.sutom.databinding.AdBannerBinding

/** A banner ad; it hides itself when no ad comes. */
class AdBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = AdBannerBinding.inflate(LayoutInflater.from(context), this)

    private val adView get() = binding.adViewContainer

    /** Loads an ad; [onLoadEnded] is called once the banner is shown or has failed. */
    fun loadBanner(onLoadEnded: () -> Unit) {
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                isVisible = true
                onLoadEnded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isVisible = false
                onLoadEnded()
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
