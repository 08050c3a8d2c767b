/*
 * Shows four stats cards side by side as a single tile. initItem hands each of the four items in a
 * StatsTile to the card in the matching position, so the caller fills the whole row with one call.
 * The view keeps no state of its own beyond the inflated binding.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.HorizontalStatsTileViewBinding

class HorizontalStatsTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Passing this with attachToRoot true adds the inflated layout as a child of this FrameLayout,
     * so the cards exist as soon as the constructor runs.
     */
    private val binding = HorizontalStatsTileViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val statsCardView1: StatsCardView get() = binding.statsCardView1
    private val statsCardView2: StatsCardView get() = binding.statsCardView2
    private val statsCardView3: StatsCardView get() = binding.statsCardView3
    private val statsCardView4: StatsCardView get() = binding.statsCardView4

    /**
     * Mapping is strictly by position: statsItem1 goes to statsCardView1, and so on through 4, and
     * any earlier contents are replaced by the new items.
     */
    fun initItem(statsTile: StatsTile) {
        statsCardView1.initItem(statsTile.statsItem1)
        statsCardView2.initItem(statsTile.statsItem2)
        statsCardView3.initItem(statsTile.statsItem3)
        statsCardView4.initItem(statsTile.statsItem4)
    }

    data class StatsTile(
        val statsItem1: StatsCardView.StatsItem,
        val statsItem2: StatsCardView.StatsItem,
        val statsItem3: StatsCardView.StatsItem,
        val statsItem4: StatsCardView.StatsItem
    )
}
