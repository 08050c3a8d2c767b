/*
 * Models the calendar list's rows: a title, a stats block and months carrying grid data, each with
 * an id that the adapter's diff uses to match rows.
 */
package com.pribeza.sutom.presentation.calendar.viewholder

import com.pribeza.sutom.presentation.components.CalendarMonthView

sealed class CalendarItem(open val id: String) {
    data class Title(
        val subtitle: String
    ): CalendarItem("0")

    data class Stats(
        val score: String,
        val winPercent: String,
        val completed: String
    ) : CalendarItem("1")

    data class CalendarMonth(
        val name: String,
        val calendarMonthData: CalendarMonthView.CalendarMonthData
    ) : CalendarItem(name)
}
