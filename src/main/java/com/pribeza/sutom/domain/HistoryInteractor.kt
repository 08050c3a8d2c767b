/*
 * Builds the daily game's two history views from stored daily results, each covering the days from
 * now back to LIMIT_DATE_TIME. getCompleteHistoryList returns a flat list, newest first, in which
 * days with no stored result become HistoryEntity.Empty placeholders. getDailyHistoryCalendarMonth
 * returns one calendar grid per month, newest month first, and tags each day won, lost, to-do or
 * coming soon. Both run on Dispatchers.IO, step a Calendar backward one day at a time and match
 * days by comparing their toSimpleDate form. The remaining methods count elapsed days and pass the
 * list-or-calendar display preference to HistoryRepository.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.repository.HistoryRepository
import com.pribeza.sutom.domain.model.HistoryEntity
import com.pribeza.sutom.presentation.components.CalendarMonthView
import com.pribeza.sutom.presentation.daily.history.viewholder.CalendarMonthViewHolder
import com.pribeza.sutom.presentation.daily.model.toResult
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import com.pribeza.sutom.utils.toSimpleDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class HistoryInteractor(
    private val historyRepository: HistoryRepository,
) {
    suspend fun getCompleteHistoryList(dailyResults: List<DailyResultLocalDataModel>): List<HistoryEntity> =
        withContext(Dispatchers.IO) {
            // Stored results are converted to HistoryEntity and kept in a mutable list so that
            // placeholder days can be appended to it.
            val storedResults = dailyResults.sortedByDescending { it.resultDate }
                .map { it.toResult() }
                .toMutableList<HistoryEntity>()
            // This read-only snapshot is used only to check whether a day is already covered, so
            // the Empty entries appended below never take part in that check.
            val completeHistoryList = storedResults.toList()
            val calendarIterator = Calendar.getInstance()
            calendarIterator.time = Date()
            val calendarLimit = Date(LIMIT_DATE_TIME)
            // The iterator starts at the current instant and keeps that clock time as it steps
            // back one day per pass, so the limit's own day is included only when the iterator's
            // instant on that day is still after the limit.
            while (calendarLimit.before(calendarIterator.time)) {
                if (completeHistoryList.none {
                        it.resultDate.toSimpleDate() == calendarIterator.time.toSimpleDate()
                    }
                ) {
                    // This is the placeholder for a day with no stored result: if results exist
                    // only for today and two days ago, yesterday gets an Empty.
                    storedResults.add(HistoryEntity.Empty(calendarIterator.time))
                }
                calendarIterator.add(Calendar.DAY_OF_MONTH, -1)
            }
            // Sorting again merges the appended placeholders into date order with the stored
            // results, newest first.
            return@withContext storedResults.sortedByDescending { it.resultDate }
        }

    suspend fun getDailyHistoryCalendarMonth(
        dailyResults: List<DailyResultLocalDataModel>,
    ): List<CalendarMonthView.DailyHistoryCalendarMonth> =
        withContext(Dispatchers.IO) {
                val calendarMonths = mutableListOf<CalendarMonthView.DailyHistoryCalendarMonth>()
                val todayDate = Calendar.getInstance().apply { time = Date() }
                // The iterator starts on the last day of the current month, at the current clock
                // time, because each month is filled backward from its final day.
                val calendarIterator = Calendar.getInstance().apply {
                    time = todayDate.time
                    set(Calendar.DAY_OF_MONTH, todayDate.getActualMaximum(Calendar.DAY_OF_MONTH))
                }
                val calendarLimit = Calendar.getInstance().apply { time = Date(LIMIT_DATE_TIME) }
                val currentLocale = Locale.getDefault()
                val monthDateFormat = SimpleDateFormat("MMMM yyyy", currentLocale)

                var monthPosition = 0
                // If two results share the same toSimpleDate key, associateBy keeps the one that
                // comes later in dailyResults.
                val dailyResultsMap = dailyResults.associateBy { Date(it.resultDate).toSimpleDate() }

                // Each pass builds one month and leaves the iterator on the last day of the
                // previous month, so the loop stops once it reaches the month before the limit.
                while (calendarLimit.before(calendarIterator)) {
                    val dailySlots = mutableListOf<CalendarMonthViewHolder.CalendarDaySlot>()
                    val monthNameDate = monthDateFormat.format(calendarIterator.time)
                    // Generate all calendar months
                    // Iterate through all days of the month (reverse order for items inserted at the head of the list)
                    var dayOfMonth = calendarIterator.getActualMaximum(Calendar.DAY_OF_MONTH)
                    // dayOfMonth and calendarIterator move down together, so dayOfMonth always
                    // equals the iterator's day, and inserting at index 0 leaves dailySlots in
                    // ascending day order.
                    while (dayOfMonth > 0) {
                        // Today itself is not coming soon, because todayDate and the iterator
                        // share the same clock time, so todayDate.before is false on today and
                        // true only for later days of the current month.
                        when {
                            // "Coming soon" state for days before the limit date
                            calendarLimit.after(calendarIterator) -> dailySlots.add(
                                0,
                                CalendarMonthViewHolder.CalendarDaySlot.CalendarDay(
                                    status = CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.COMING_SOON,
                                    day = dayOfMonth.toString(),
                                    date = calendarIterator.time
                                )
                            )
                            // "Coming soon" state for days after todayDate
                            (todayDate.before(calendarIterator)) -> dailySlots.add(
                                0,
                                CalendarMonthViewHolder.CalendarDaySlot.CalendarDay(
                                    status = CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.COMING_SOON,
                                    day = dayOfMonth.toString(),
                                    date = calendarIterator.time
                                )
                            )
                            else -> {
                                // Define the day status depending the presence or not in the stored results
                                val historyPreviewUIModel = dailyResultsMap[calendarIterator.time.toSimpleDate()]
                                    ?.let {
                                        return@let when {
                                            // The two branches differ only in the success flag,
                                            // which follows the converted result.
                                            it.toResult().success -> HistoryPreviewUIModel(
                                                word = it.toResult().word,
                                                wordList = it.toResult().attempts,
                                                success = true,
                                                gameDuration = it.toResult().gameDuration,
                                                date = it.toResult().resultDate.toSimpleDate(),
                                                lang = it.toResult().lang,
                                            )
                                            else -> HistoryPreviewUIModel(
                                                word = it.toResult().word,
                                                wordList = it.toResult().attempts,
                                                success = false,
                                                gameDuration = it.toResult().gameDuration,
                                                date = it.toResult().resultDate.toSimpleDate(),
                                                lang = it.toResult().lang,
                                            )
                                        }
                                    }
                                val dailyState = historyPreviewUIModel?.let {
                                    when (it.success) {
                                        true -> CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.WON
                                        else -> CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.LOST
                                    }
                                }
                                    ?: CalendarMonthViewHolder.CalendarDaySlot.CalendarDay.Status.TODO

                                dailySlots.add(
                                    0,
                                    CalendarMonthViewHolder.CalendarDaySlot.CalendarDay(
                                        status = dailyState,
                                        day = dayOfMonth.toString(),
                                        date = calendarIterator.time,
                                        preview = historyPreviewUIModel
                                    )
                                )
                            }
                        }

                        calendarIterator.add(Calendar.DAY_OF_MONTH, -1)
                        --dayOfMonth
                    }
                    // Re-init indexes to fill the first row
                    // incrementing one day further and then decrementing by one
                    calendarIterator.add(Calendar.DAY_OF_MONTH, 1)
                    // For example, a month that starts on a Wednesday has DAY_OF_WEEK 4 and an
                    // offset of 2, so two Empty slots come before day 1.
                    val dayOfWeekStartOffset = calendarIterator.getMonthStartOffset()
                    // Set back before the first day of the month
                    calendarIterator.add(Calendar.DAY_OF_MONTH, -1)

                    // Render the row fully with empty slots when necessary
                    for (index in 0 until dayOfWeekStartOffset) {
                        // The blanks are inserted after all the days have been placed, so they end
                        // up ahead of day 1 in the first row.
                        dailySlots.add(0, CalendarMonthViewHolder.CalendarDaySlot.Empty)
                    }
                    // Update the calendarMonths list with the new Month initialized
                    calendarMonths.add(
                        CalendarMonthView.DailyHistoryCalendarMonth(
                            monthPosition,
                            monthNameDate,
                            dailySlots
                        )
                    )
                    // Position 0 is the current month, 1 is the month before, and so on.
                    ++monthPosition
                }
                calendarMonths
        }

    // The offset in the CalendarDays row depending the weekday the month starts
    // Monday is 0, Sunday is 6
    internal fun Calendar.getMonthStartOffset(): Int {
        // Subtracting 2 maps Monday to 0 through Saturday to 5, and Sunday gives -1, which the
        // wrap below turns into 6.
        val dayOfWeek =
            this.get(Calendar.DAY_OF_WEEK) - 2 // Calendar.DAY_OF_WEEK: sunday is 1, monday 2 and saturday 7
        return if (dayOfWeek < 0) dayOfWeek + 7 else dayOfWeek
    }


    fun getAllWordCount(): Long {
        val limitDate = Date(LIMIT_DATE_TIME)
        // This counts whole days elapsed since the limit, and TimeUnit.convert drops the
        // remainder, so 36 hours counts as 1.
        return TimeUnit.DAYS.convert(Date().time - limitDate.time, TimeUnit.MILLISECONDS)
    }

    suspend fun setListTypeCalendar(isCalendarListType: Boolean) {
        // This stores whether the history is shown as a calendar rather than as a list.
        historyRepository.setListTypeCalendar(isCalendarListType)
    }

    /**
     * This suspends until the repository's flow emits, then returns only that first value.
     */
    suspend fun getListTypeCalendar() = historyRepository.isListTypeCalendar().first()


    /**
     * LIMIT_DATE_TIME is the lower bound for all three date methods above: both history builders
     * stop at it and getAllWordCount counts from it.
     */
    companion object {
        // Jan 8th, 2022 12:00:00 UTC
        const val LIMIT_DATE_TIME = 1641643200000L
    }
}
