/*
 * Shows DailyHistoryCalendarMonth items in a RecyclerView, one CalendarMonthViewHolder per month.
 * Both click callbacks are handed to each holder when it is created, so binding only supplies the
 * month.
 */
package com.pribeza.sutom.presentation.daily.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.pribeza.sutom.databinding.CalendarMonthItemViewBinding
import com.pribeza.sutom.presentation.components.CalendarMonthView.DailyHistoryCalendarMonth
import com.pribeza.sutom.presentation.daily.history.viewholder.CalendarMonthViewHolder
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import java.util.Date

/** The daily words month by month: a day to play opens its game, a finished day its grid. */
class DailyHistoryAdapter(
    private val onHistoryToCompleteClicked: (Date) -> Unit,
    private val onHistoryClicked: (HistoryPreviewUIModel) -> Unit,
) : ListAdapter<DailyHistoryCalendarMonth, CalendarMonthViewHolder>(
    object : DiffUtil.ItemCallback<DailyHistoryCalendarMonth>() {
        /**
         * Months are treated as the same row when their ids match.
         */
        override fun areItemsTheSame(oldItem: DailyHistoryCalendarMonth, newItem: DailyHistoryCalendarMonth): Boolean =
            oldItem.id == newItem.id

        /**
         * A matched month is redrawn when == reports any difference.
         */
        override fun areContentsTheSame(oldItem: DailyHistoryCalendarMonth, newItem: DailyHistoryCalendarMonth): Boolean =
            oldItem == newItem
    }
) {

    // Each holder inflates its own binding without attaching it to the parent; RecyclerView
    // attaches it.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarMonthViewHolder =
        CalendarMonthViewHolder(
            CalendarMonthItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onHistoryToCompleteClicked,
            onHistoryClicked,
        )

    // Binding passes only the month; the click handling is already inside the holder.
    override fun onBindViewHolder(holder: CalendarMonthViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
