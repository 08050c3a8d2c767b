/*
 * Wraps the calendar_stats_view layout, whose root is itself a StatsView. No child views are
 * looked up. The binding exists only to expose that root with its StatsView type.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.StatsView;

public final class CalendarStatsViewBinding implements ViewBinding {
  @NonNull
  private final StatsView rootView;

  private CalendarStatsViewBinding(@NonNull StatsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StatsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarStatsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarStatsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the attach branch below needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_stats_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarStatsViewBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail on, so a null root is the only case rejected with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a StatsView throws ClassCastException.
    return new CalendarStatsViewBinding((StatsView) rootView);
  }
}
