/*
 * Shows four stats cards from one inflated layout and fills them from a single StatsTile value.
 * The binding inflates the layout into this FrameLayout when the view is built, and the four card
 * references are read from it once. initItem then gives each of the tile's four items to the
 * matching card. Calling it again refills the same cards.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.pribeza.sutom.databinding.StatsTileViewBinding
import com.pribeza.sutom.presentation.components.StatsCardView.StatsItem

@StabilityInferred(parameters = 0)
class StatsTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The true argument attaches the inflated layout to this view, so its cards become this view's
     * children.
     */
    private val binding = StatsTileViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val statsCardView1 = binding.statsCardView1
    private val statsCardView2 = binding.statsCardView2
    private val statsCardView3 = binding.statsCardView3
    private val statsCardView4 = binding.statsCardView4

    /**
     * Items map to cards by position, item 1 to card 1 through item 4 to card 4, and each call
     * replaces what the cards showed.
     */
    fun initItem(statsTile: StatsTile) {
        statsCardView1.initItem(statsTile.statsItem1)
        statsCardView2.initItem(statsTile.statsItem2)
        statsCardView3.initItem(statsTile.statsItem3)
        statsCardView4.initItem(statsTile.statsItem4)
    }

    data class StatsTile(
        val statsItem1: StatsItem,
        val statsItem2: StatsItem,
        val statsItem3: StatsItem,
        val statsItem4: StatsItem,
    )
}
