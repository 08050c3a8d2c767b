/*
 * Binds a calendar stats item's score, win percentage and completed count into the StatsView at
 * this holder's root.
 */
package com.pribeza.sutom.presentation.calendar.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.databinding.CalendarStatsViewBinding
import com.pribeza.sutom.presentation.components.StatsView

class CalendarStatsViewHolder(private val binding: CalendarStatsViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The binding's root is itself the StatsView, so no child view lookup is needed.
     */
    private val statsView: StatsView
        get() = binding.root

    fun bind(stats: CalendarItem.Stats) {
        statsView.bindData(stats.score, stats.winPercent, stats.completed)
    }
}
