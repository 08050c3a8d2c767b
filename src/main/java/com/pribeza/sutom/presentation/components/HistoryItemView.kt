/*
 * Fills a history row from a HistoryItem and tints the success dot green for a win, red for a
 * loss. The class is open so HistoryCompletedItemView reuses the same layout and initItem. The
 * list decides whether the row's divider shows.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.HistoryItemViewBinding

/** A played game in a history list: date, time, word, tries, the game's icon and whether it was won. */
open class HistoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Every text arrives preformatted, and iconRes must be a drawable resource id.
     */
    data class HistoryItem(
        val date: String,
        val time: String,
        val word: String,
        val tries: String,
        @DrawableRes val iconRes: Int,
        val success: Boolean,
    )

    private val binding = HistoryItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets every field on each call, so a recycled row shows nothing left over from its previous
     * item.
     */
    fun initItem(historyItem: HistoryItem) {
        binding.dateTextView.text = historyItem.date
        binding.timeTextView.text = historyItem.time
        binding.wordTextView.text = historyItem.word
        binding.tryCountTextview.text = historyItem.tries
        binding.typeIcon.setImageResource(historyItem.iconRes)
        /**
         * Tinting backgroundTintList keeps the dot's drawable and shape and changes only its
         * colour.
         */
        binding.successIndicator.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, if (historyItem.success) R.color.green else R.color.red)
        )
    }

    /**
     * Nothing here sets it, so the divider keeps its layout visibility until the caller decides.
     */
    fun showDivider(show: Boolean) {
        binding.divider.isVisible = show
    }
}
