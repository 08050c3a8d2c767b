package com.pribeza.sutom.presentation.statistics

import com.pribeza.sutom.domain.model.HistoryEntity

// Orders history entries by result date, newest first.
class StatisticsViewModelInitInvokeSuspendInlinedSortedByDescendingClosure1x1<T> : Comparator<T> {
    /**
     * Swapped arguments sort descending; compareValues ranks null lowest, so null dates come last.
     */
    override fun compare(first: T, second: T): Int = compareValues((second as HistoryEntity).resultDate, (first as HistoryEntity).resultDate)
}
