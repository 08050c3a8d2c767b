/*
 * Shows a value next to an icon. The icon comes from iconSrc and falls back to the coin. The
 * caller pushes the text through setValue.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.CreditsViewBinding

/** A counter with its icon: the player's credits (or trophies). */
class CreditsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = CreditsViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CreditsView, 0, 0).apply {
            try {
                binding.icon.setImageResource(getResourceId(R.styleable.CreditsView_iconSrc, R.drawable.ic_coin))
            } finally {
                recycle()
            }
        }
    }

    /**
     * Takes a ready-made string, so formatting the count is up to the caller.
     */
    fun setValue(value: String) {
        binding.value.text = value
    }
}
