/*
 * Binds the score chart layout, which has three groups of six children: plain views bar1 to bar6,
 * text views chartValue1 to chartValue6 and indexValue1 to indexValue6, and a LinearLayoutCompat
 * named after each group. Both inflate overloads create the tree from R.layout.score_chart_view
 * and pass the root to bind. bind fetches all twenty-one children by id in a fixed order and
 * stores them, with the root, in final public fields. Callers reach entry n of a group through the
 * field with suffix n, from 1 to 6, and the fields never change once set.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ScoreChartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id binds here; bar2 to bar6 follow the
   * same rule.
   */
  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View bar3;

  @NonNull
  public final View bar4;

  @NonNull
  public final View bar5;

  @NonNull
  public final View bar6;

  @NonNull
  public final LinearLayoutCompat barLayout;

  /**
   * Six text views for chart values; they pair with the bar fields only by their numeric suffix,
   * and this class checks no link between them.
   */
  @NonNull
  public final AppCompatTextView chartValue1;

  @NonNull
  public final AppCompatTextView chartValue2;

  @NonNull
  public final AppCompatTextView chartValue3;

  @NonNull
  public final AppCompatTextView chartValue4;

  @NonNull
  public final AppCompatTextView chartValue5;

  @NonNull
  public final AppCompatTextView chartValue6;

  @NonNull
  public final LinearLayoutCompat chartValueLayout;

  /**
   * Six text views for index values, numbered like the bars and chart values.
   */
  @NonNull
  public final AppCompatTextView indexValue1;

  @NonNull
  public final AppCompatTextView indexValue2;

  @NonNull
  public final AppCompatTextView indexValue3;

  @NonNull
  public final AppCompatTextView indexValue4;

  @NonNull
  public final AppCompatTextView indexValue5;

  @NonNull
  public final AppCompatTextView indexValue6;

  @NonNull
  public final LinearLayoutCompat indexValueLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must stay in step with the constructor call at the end of bind.
   */
  private ScoreChartViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bar1,
      @NonNull View bar2, @NonNull View bar3, @NonNull View bar4, @NonNull View bar5,
      @NonNull View bar6, @NonNull LinearLayoutCompat barLayout,
      @NonNull AppCompatTextView chartValue1, @NonNull AppCompatTextView chartValue2,
      @NonNull AppCompatTextView chartValue3, @NonNull AppCompatTextView chartValue4,
      @NonNull AppCompatTextView chartValue5, @NonNull AppCompatTextView chartValue6,
      @NonNull LinearLayoutCompat chartValueLayout, @NonNull AppCompatTextView indexValue1,
      @NonNull AppCompatTextView indexValue2, @NonNull AppCompatTextView indexValue3,
      @NonNull AppCompatTextView indexValue4, @NonNull AppCompatTextView indexValue5,
      @NonNull AppCompatTextView indexValue6, @NonNull LinearLayoutCompat indexValueLayout) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
    this.bar6 = bar6;
    this.barLayout = barLayout;
    this.chartValue1 = chartValue1;
    this.chartValue2 = chartValue2;
    this.chartValue3 = chartValue3;
    this.chartValue4 = chartValue4;
    this.chartValue5 = chartValue5;
    this.chartValue6 = chartValue6;
    this.chartValueLayout = chartValueLayout;
    this.indexValue1 = indexValue1;
    this.indexValue2 = indexValue2;
    this.indexValue3 = indexValue3;
    this.indexValue4 = indexValue4;
    this.indexValue5 = indexValue5;
    this.indexValue6 = indexValue6;
    this.indexValueLayout = indexValueLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the chart root itself, which bind expects. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.score_chart_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreChartViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first id not found. For example, if bar_1 to
    // bar_3 resolve and bar_4 does not, id still holds R.id.bar_4 when the block is left, so the
    // exception names bar_4 and no later id is checked.
    missingId: {
      id = R.id.bar_1;
      View bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar_2;
      View bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar_3;
      View bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar_4;
      View bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar_5;
      View bar5 = ViewBindings.findChildViewById(rootView, id);
      if (bar5 == null) {
        break missingId;
      }

      id = R.id.bar_6;
      View bar6 = ViewBindings.findChildViewById(rootView, id);
      if (bar6 == null) {
        break missingId;
      }

      id = R.id.bar_layout;
      LinearLayoutCompat barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.chart_value_1;
      AppCompatTextView chartValue1 = ViewBindings.findChildViewById(rootView, id);
      if (chartValue1 == null) {
        break missingId;
      }

      id = R.id.chart_value_2;
      AppCompatTextView chartValue2 = ViewBindings.findChildViewById(rootView, id);
      if (chartValue2 == null) {
        break missingId;
      }

      id = R.id.chart_value_3;
      AppCompatTextView chartValue3 = ViewBindings.findChildViewById(rootView, id);
      if (chartValue3 == null) {
        break missingId;
      }

      id = R.id.chart_value_4;
      AppCompatTextView chartValue4 = ViewBindings.findChildViewById(rootView, id);
      if (chartValue4 == null) {
        break missingId;
      }

      id = R.id.chart_value_5;
      AppCompatTextView chartValue5 = ViewBindings.findChildViewById(rootView, id);
      if (chartValue5 == null) {
        break missingId;
      }

      id = R.id.chart_value_6;
      AppCompatTextView chartValue6 = ViewBindings.findChildViewById(rootView, id);
      if (chartValue6 == null) {
        break missingId;
      }

      id = R.id.chart_value_layout;
      LinearLayoutCompat chartValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartValueLayout == null) {
        break missingId;
      }

      id = R.id.index_value_1;
      AppCompatTextView indexValue1 = ViewBindings.findChildViewById(rootView, id);
      if (indexValue1 == null) {
        break missingId;
      }

      id = R.id.index_value_2;
      AppCompatTextView indexValue2 = ViewBindings.findChildViewById(rootView, id);
      if (indexValue2 == null) {
        break missingId;
      }

      id = R.id.index_value_3;
      AppCompatTextView indexValue3 = ViewBindings.findChildViewById(rootView, id);
      if (indexValue3 == null) {
        break missingId;
      }

      id = R.id.index_value_4;
      AppCompatTextView indexValue4 = ViewBindings.findChildViewById(rootView, id);
      if (indexValue4 == null) {
        break missingId;
      }

      id = R.id.index_value_5;
      AppCompatTextView indexValue5 = ViewBindings.findChildViewById(rootView, id);
      if (indexValue5 == null) {
        break missingId;
      }

      id = R.id.index_value_6;
      AppCompatTextView indexValue6 = ViewBindings.findChildViewById(rootView, id);
      if (indexValue6 == null) {
        break missingId;
      }

      id = R.id.index_value_layout;
      LinearLayoutCompat indexValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexValueLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The layout root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ScoreChartViewBinding((ConstraintLayout) rootView, bar1, bar2, bar3, bar4, bar5,
          bar6, barLayout, chartValue1, chartValue2, chartValue3, chartValue4, chartValue5,
          chartValue6, chartValueLayout, indexValue1, indexValue2, indexValue3, indexValue4,
          indexValue5, indexValue6, indexValueLayout);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
