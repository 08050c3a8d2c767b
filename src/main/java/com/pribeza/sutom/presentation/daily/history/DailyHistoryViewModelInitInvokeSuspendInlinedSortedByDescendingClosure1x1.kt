/*
 * Compares HistoryEntity values so that a later resultDate comes before an earlier one.
 */
package com.pribeza.sutom.presentation.daily.history

import com.pribeza.sutom.domain.model.HistoryEntity

import kotlin.comparisons.compareValues

// Orders history entries by result date, newest first.
class DailyHistoryViewModelInitInvokeSuspendInlinedSortedByDescendingClosure1x1<T> : Comparator<HistoryEntity> {
    /**
     * Passing second before first reverses the ascending order that compareValues gives, which
     * yields descending dates.
     */
    override fun compare(first: HistoryEntity, second: HistoryEntity): Int =
        compareValues(second.resultDate, first.resultDate)
}
