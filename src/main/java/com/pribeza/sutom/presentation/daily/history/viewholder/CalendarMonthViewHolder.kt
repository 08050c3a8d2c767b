/*
 * Binds one calendar month into a RecyclerView row. It sets the month title and hands the month to
 * a CalendarMonthView together with a listener. That listener forwards the view's day clicks to
 * the two callbacks given at construction: completed-item clicks pass their HistoryPreviewUIModel,
 * and not-completed clicks pass only the Date. CalendarDaySlot models each grid cell as either a
 * dated day with a colour-coded Status or an Empty cell.
 */
package com.pribeza.sutom.presentation.daily.history.viewholder

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.CalendarMonthItemViewBinding
import com.pribeza.sutom.presentation.components.CalendarMonthView
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel

import java.util.Date

class CalendarMonthViewHolder(
    private val binding: CalendarMonthItemViewBinding,
    private val onHistoryToCompleteClicked: (Date) -> Unit,
    private val onHistoryItemCompletedClicked: (HistoryPreviewUIModel) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val calendarMonthTextview: AppCompatTextView
        get() = binding.calendarMonthTextview

    private val calendarMonthGridLayout: CalendarMonthView
        get() = binding.calendarMonthGridLayout

    fun bind(month: CalendarMonthView.DailyHistoryCalendarMonth) {
        calendarMonthTextview.text = month.name
        // A new listener object is built and passed on every bind, so a recycled holder is wired
        // to the month it now shows.
        calendarMonthGridLayout.init(
            month,
            object : CalendarMonthView.OnDayClickedListener {
                override fun onCompletedItemClicked(preview: HistoryPreviewUIModel) {
                    onHistoryItemCompletedClicked(preview)
                }

                override fun onNotCompletedItemClicked(date: Date) {
                    onHistoryToCompleteClicked(date)
                }
            }
        )
    }

    sealed class CalendarDaySlot {
        /**
         * preview defaults to null when a day is created without one.
         */
        data class CalendarDay(
            val status: Status,
            val day: String,
            val date: Date,
            val preview: HistoryPreviewUIModel? = null,
        ) : CalendarDaySlot() {

            /**
             * Each status pairs a background colour resource with a text colour resource. Every
             * status uses white text except COMING_SOON, which uses light grey on extra-light
             * grey.
             */
            enum class Status(@ColorRes val backgroundColor: Int, @ColorRes val textColor: Int) {
                WON(R.color.green, R.color.white),
                LOST(R.color.red, R.color.white),
                ONGOING(R.color.yellow, R.color.white),
                TODO(R.color.blue, R.color.white),
                COMING_SOON(R.color.xlight_grey, R.color.light_grey)
            }
        }

        object Empty : CalendarDaySlot()
    }
}
