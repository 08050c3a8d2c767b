/*
 * Binds the calendar_month_item_view layout: a ConstraintLayout root with a CalendarMonthView grid
 * and an AppCompatTextView. Callers inflate through either inflate overload or hand an existing
 * root to bind. bind checks the two ids in order and returns a binding only when both are found.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.CalendarMonthView;

public final class CalendarMonthItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the CalendarMonthView component found under the calendar_month_gridLayout id.
   */
  @NonNull
  public final CalendarMonthView calendarMonthGridLayout;

  @NonNull
  public final AppCompatTextView calendarMonthTextview;

  private CalendarMonthItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarMonthView calendarMonthGridLayout,
      @NonNull AppCompatTextView calendarMonthTextview) {
    this.rootView = rootView;
    this.calendarMonthGridLayout = calendarMonthGridLayout;
    this.calendarMonthTextview = calendarMonthTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done explicitly afterwards so it
    // cannot happen twice.
    View root = inflater.inflate(R.layout.calendar_month_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The grid is searched first, so if both children are absent the exception names
    // calendar_month_gridLayout.
    missingId: {
      id = R.id.calendar_month_gridLayout;
      CalendarMonthView calendarMonthGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthGridLayout == null) {
        break missingId;
      }

      id = R.id.calendar_month_textview;
      AppCompatTextView calendarMonthTextview = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthTextview == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new CalendarMonthItemViewBinding((ConstraintLayout) rootView, calendarMonthGridLayout,
          calendarMonthTextview);
    }
    // Converts the failing numeric id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
