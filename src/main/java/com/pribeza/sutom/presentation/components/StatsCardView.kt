/*
 * Shows one statistic on a tinted card: initItem sets the label and value and gives both the same
 * text colour.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.StatsCardViewBinding

/** One statistic: a label over its value, on a coloured card. */
class StatsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Colours are resource ids, resolved in initItem; by default blue background and white text.
     */
    data class StatsItem(
        val label: String,
        val value: String,
        @ColorRes val backgroundColor: Int = R.color.blue,
        @ColorRes val textColor: Int = R.color.white,
    )

    private val binding = StatsCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun initItem(statsItem: StatsItem) {
        val textColor = ContextCompat.getColor(context, statsItem.textColor)
        binding.titleTextView.text = statsItem.label
        binding.infoTextView.text = statsItem.value
        binding.titleTextView.setTextColor(textColor)
        binding.infoTextView.setTextColor(textColor)
        /**
         * Tints the card's root background rather than replacing it.
         */
        binding.root.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, statsItem.backgroundColor))
    }
}
