/*
 * Sorts history entries newest first by comparing the second entry's result date against the
 * first's.
 */
package com.pribeza.sutom.presentation.calendar

import com.pribeza.sutom.domain.model.HistoryEntity

import kotlin.comparisons.compareValues

class CalendarViewModelReloadInvokeSuspendInlinedSortedByDescendingClosure1x1 : Comparator<HistoryEntity> {
    // Most recent result date first
    override fun compare(first: HistoryEntity, second: HistoryEntity): Int {
        return compareValues(second.resultDate, first.resultDate)
    }
}
