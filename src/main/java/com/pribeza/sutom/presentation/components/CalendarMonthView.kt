/*
 * Builds a month grid inside a vertical layout, with each init call clearing earlier rows and then
 * adding horizontal rows of seven equally weighted square cells. Indices past the end of the slot
 * list are padded with empty cells. Day cells are tinted and coloured from their status. Clicks go
 * to OnDayClickedListener: won or lost days pass their preview, ongoing or to-do days pass their
 * date, and coming-soon days do nothing. The older DailyHistoryCalendarMonth form reaches the same
 * path using only its slots.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.intuit.sdp.R
import com.pribeza.sutom.presentation.daily.history.viewholder.CalendarMonthViewHolder
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import java.util.Date

class CalendarMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    init {
        orientation = VERTICAL
    }

    data class CalendarMonthData(val slots: List<CalendarMonthViewHolder.CalendarDaySlot>)

    @Deprecated("use CalendarMonthData")
    data class DailyHistoryCalendarMonth(
        val id: Int,
        val name: String,
        val slots: List<CalendarMonthViewHolder.CalendarDaySlot>
    )

    /**
     * The id and name of the older model are dropped; only the slots reach the grid.
     */
    fun init(month: DailyHistoryCalendarMonth, onDayClickedListener: OnDayClickedListener) {
        init(CalendarMonthData(month.slots), onDayClickedListener)
    }

    fun init(calendarMonthData: CalendarMonthData, onDayClickedListener: OnDayClickedListener) {
        // Clearing first lets the same view be re-initialised without stacking rows from an
        // earlier month.
        removeAllViews()
        // Index of the first row drawn; rows and days are laid out from the highest slot index down
        val numberOfRows = if (calendarMonthData.slots.size == 35) 4 else (calendarMonthData.slots.size + 6) / 7 - 1
        Log.d(CalendarMonthView::class.simpleName, "size: ${calendarMonthData.slots.size}")
        for (i in numberOfRows downTo 0) {
            Log.d(CalendarMonthView::class.simpleName, "i: $i")
            val row = LinearLayoutCompat(context)
            row.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            row.orientation = HORIZONTAL
            // Columns run from 6 down to 0, so within a row the highest slot index is placed
            // leftmost.
            for (j in 6 downTo 0) {
                Log.d(CalendarMonthView::class.simpleName, "j: $j")
                // getOrNull turns any index past the list into null, and that null becomes an
                // Empty cell, so every row keeps seven cells.
                val day = calendarMonthData.slots.getOrNull(i * 7 + j)
                if (day != null) {
                    addTextView(row, day, onDayClickedListener)
                } else {
                    addTextView(row, CalendarMonthViewHolder.CalendarDaySlot.Empty, onDayClickedListener)
                }
            }
            addView(row)
        }
    }

    private fun addTextView(
        compat: LinearLayoutCompat,
        slot: CalendarMonthViewHolder.CalendarDaySlot,
        listener: OnDayClickedListener
    ) {
        val context = compat.context
        val textView = SquareTextView(context)
        // A zero width with weight 1 splits the row evenly among its seven cells.
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        val margin = textView.context.resources.getDimensionPixelSize(R.dimen._4sdp)
        params.setMargins(margin, margin, margin, margin)
        textView.layoutParams = params
        when (slot) {
            is CalendarMonthViewHolder.CalendarDaySlot.CalendarDay -> {
                textView.setBackgroundResource(com.pribeza.sutom.R.drawable.char_background)
                textView.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        textView.context,
                        slot.status.backgroundColor
                    )
                )
                textView.setTextColor(ContextCompat.getColor(textView.context, slot.status.textColor))
                textView.typeface = ResourcesCompat.getFont(textView.context, com.pribeza.sutom.R.font.manrope_semibold)
                textView.textSize = textView.context.resources.getDimension(R.dimen._5sdp)
                textView.text = slot.day
                textView.setOnClickListener {
                    when (slot.status) {
                        CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.COMING_SOON -> {
                            // nothing
                        }

                        CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.ONGOING -> {
                            listener.onNotCompletedItemClicked(date = slot.date)
                        }

                        CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.TODO -> {
                            listener.onNotCompletedItemClicked(date = slot.date)
                        }

                        CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.WON -> {
                            // Won and lost days must carry a preview; a null preview throws when
                            // the day is clicked.
                            listener.onCompletedItemClicked(slot.preview!!)
                        }

                        CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.LOST -> {
                            listener.onCompletedItemClicked(slot.preview!!)
                        }
                    }

                }
            }

            // An empty slot still takes a weighted cell with margins, but it gets no background,
            // text or click handler, so the columns stay aligned.
            CalendarMonthViewHolder.CalendarDaySlot.Empty -> {
                // nothing
            }
        }
        compat.addView(textView)
    }

    /**
     * The completed callback receives the day's preview model, while the not-completed callback
     * receives only the day's date.
     */
    interface OnDayClickedListener {
        fun onCompletedItemClicked(history: HistoryPreviewUIModel)

        fun onNotCompletedItemClicked(date: Date)
    }
}
