/*
 * Feeds a RecyclerView a mixed list of calendar rows: a title, a stats block and one row per
 * month. getItemViewType turns each item's subclass into a type code, onCreateViewHolder inflates
 * the matching binding for that code, and onBindViewHolder casts the item back to the subclass its
 * holder expects. Both click callbacks go only to month holders, which raise them from day taps.
 * DiffUtil matches rows across list updates by id and redraws a row when data-class equality
 * differs.
 */
package com.pribeza.sutom.presentation.calendar.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pribeza.sutom.databinding.CalendarMonthItemViewBinding
import com.pribeza.sutom.databinding.CalendarStatsViewBinding
import com.pribeza.sutom.databinding.CalendarTitleViewBinding
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel

import java.util.Date

class CalendarAdapter(
    private val onHistoryToCompleteClicked: (Date) -> Unit,
    private val onHistoryClicked: (HistoryPreviewUIModel) -> Unit,
) : ListAdapter<CalendarItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<CalendarItem>() {
        override fun areItemsTheSame(
            oldItem: CalendarItem,
            newItem: CalendarItem
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CalendarItem, newItem: CalendarItem): Boolean =
            oldItem == newItem
    }
) {
    // These view type codes must agree between getItemViewType and onCreateViewHolder.
    companion object {
        private const val TITLE = 0
        private const val STATS = 1
        private const val MONTH = 2
    }

    // Any code other than these three throws, so a new CalendarItem subclass needs its own code
    // here too.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TITLE -> CalendarTitleViewHolder(CalendarTitleViewBinding.inflate(inflater, parent, false))
            STATS -> CalendarStatsViewHolder(CalendarStatsViewBinding.inflate(inflater, parent, false))
            MONTH -> CalendarMonthViewHolder(
                CalendarMonthItemViewBinding.inflate(inflater, parent, false),
                { onHistoryToCompleteClicked(it) },
                { onHistoryClicked(it) }
            )
            else -> throw RuntimeException("Unknown type $viewType")
        }
    }

    // The holder was created for this position's view type, so each cast holds as long as the two
    // mappings stay in step.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CalendarTitleViewHolder -> holder.bind(currentList[position] as CalendarItem.Title)
            is CalendarStatsViewHolder -> holder.bind(currentList[position] as CalendarItem.Stats)
            is CalendarMonthViewHolder -> holder.bind(currentList[position] as CalendarItem.CalendarMonth)
        }
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int =
        when (currentList[position]) {
            is CalendarItem.CalendarMonth -> MONTH
            is CalendarItem.Stats -> STATS
            is CalendarItem.Title -> TITLE
        }
}
