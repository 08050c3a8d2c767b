/*
 * Binds the daily statistics layout to typed references to its six required child views. inflate
 * builds the fragment_daily_statistics tree and passes it to bind, or a caller can pass bind an
 * existing tree. bind resolves each id below the root in a fixed order and builds the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.ScoreChartView;
import com.pribeza.sutom.presentation.components.StatsTile5View;

/**
 * An immutable holder: each public field is assigned once, in the private constructor, with a view
 * from the same tree.
 */
public final class FragmentDailyStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ScoreChartView dailyStatsChart;

  /**
   * Typed as a plain ProgressBar, so any showing or hiding of it is done by the code that uses the
   * binding.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final StatsTile5View statsTileView;

  @NonNull
  public final AppCompatTextView titleMessage;

  @NonNull
  public final AppCompatTextView todaySubtitle;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private FragmentDailyStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ScoreChartView dailyStatsChart,
      @NonNull ProgressBar loader, @NonNull StatsTile5View statsTileView,
      @NonNull AppCompatTextView titleMessage, @NonNull AppCompatTextView todaySubtitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.dailyStatsChart = dailyStatsChart;
    this.loader = loader;
    this.statsTileView = statsTileView;
    this.titleMessage = titleMessage;
    this.todaySubtitle = todaySubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the top element's layout params are not created against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root itself, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_daily_statistics, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.daily_stats_chart;
      ScoreChartView dailyStatsChart = ViewBindings.findChildViewById(rootView, id);
      if (dailyStatsChart == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.stats_tile_view;
      StatsTile5View statsTileView = ViewBindings.findChildViewById(rootView, id);
      if (statsTileView == null) {
        break missingId;
      }

      // The same R.id.title_message constant is used by other layouts. Searching only below
      // rootView keeps this lookup inside this screen's tree.
      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      id = R.id.today_subtitle;
      AppCompatTextView todaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (todaySubtitle == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top element is not a ConstraintLayout fails here with
      // ClassCastException.
      return new FragmentDailyStatisticsBinding((ConstraintLayout) rootView, backIcon,
          dailyStatsChart, loader, statsTileView, titleMessage, todaySubtitle);
    }
    // Converts the id left by the failed step into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
