package com.pribeza.sutom.presentation.dailyhome

import com.pribeza.sutom.domain.model.HistoryEntity

// Orders history entries by result date, newest first.
public class DailyHomeViewModelLoadCalendarInvokeSuspendInlinedSortedByDescendingClosure1x1<T> : Comparator<Any?> {
  /**
   * Swapping the arguments reverses the order. Any element that is not a HistoryEntity throws
   * ClassCastException.
   */
  override public fun compare(first: Any?, second: Any?): Int = compareValues((second as
      HistoryEntity).resultDate, (first as HistoryEntity).resultDate)
}
