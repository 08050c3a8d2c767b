/*
 * Supplies a Comparator that casts both generic arguments to PracticeResultLocalDataModel and
 * ranks them by resultDate.
 */
package com.pribeza.sutom.presentation.statistics

import com.pribeza.sutom.data.model.PracticeResultLocalDataModel

// Orders practice results by result date, newest first.
class StatisticsViewModelInitInvokeSuspendInlinedSortedByDescendingClosure1x2<T> : Comparator<T> {
    /**
     * Passing second before first reverses compareValues, so entries with a null date sort last;
     * any other argument type throws ClassCastException.
     */
    override fun compare(first: T, second: T): Int = compareValues((second as PracticeResultLocalDataModel).resultDate, (first as PracticeResultLocalDataModel).resultDate)
}
