/*
 * Draws one credit pack row whose icon, title and price all come from the layout's attributes.
 * They are read once at construction, and no method here changes them afterwards.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.CreditListItemViewBinding

/** One pack of credits in the shop: its icon, title and price, given in the layout. */
class CreditListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = CreditListItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CreditListItemView, 0, 0).apply {
            try {
                // With no iconSrc the coin drawable is used. The title and price get null text
                // when their attributes are missing.
                binding.iconImageView.setImageResource(getResourceId(R.styleable.CreditListItemView_iconSrc, R.drawable.ic_coin))
                binding.titleTextView.text = getString(R.styleable.CreditListItemView_name)
                binding.priceTextView.text = getString(R.styleable.CreditListItemView_price)
            } finally {
                // Recycled in finally so the array is released even if a read fails.
                recycle()
            }
        }
    }
}
