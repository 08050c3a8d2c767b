/*
 * Binds the stats_view layout to three text views showing completed, percentage and score values.
 * Unlike the other bindings here, its root is a LinearLayoutCompat, so getRoot returns that type.
 * The inflate overloads inflate the layout and pass the root to bind, which finds the three
 * children by id into final fields or throws naming the first one missing.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class StatsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView completedValue;

  @NonNull
  public final AppCompatTextView percentageValue;

  @NonNull
  public final AppCompatTextView scoreValue;

  private StatsViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView completedValue, @NonNull AppCompatTextView percentageValue,
      @NonNull AppCompatTextView scoreValue) {
    this.rootView = rootView;
    this.completedValue = completedValue;
    this.percentageValue = percentageValue;
    this.scoreValue = scoreValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no parent layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the LinearLayoutCompat root itself; attaching to
    // the parent, if asked for, is done on the next line.
    View root = inflater.inflate(R.layout.stats_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order completed_value, percentage_value, score_value decides which id the exception
    // names; with only score_value missing, the first two lookups succeed and score_value is
    // reported.
    missingId: {
      id = R.id.completed_value;
      AppCompatTextView completedValue = ViewBindings.findChildViewById(rootView, id);
      if (completedValue == null) {
        break missingId;
      }

      id = R.id.percentage_value;
      AppCompatTextView percentageValue = ViewBindings.findChildViewById(rootView, id);
      if (percentageValue == null) {
        break missingId;
      }

      id = R.id.score_value;
      AppCompatTextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a ConstraintLayout or any other root fails this
      // cast.
      return new StatsViewBinding((LinearLayoutCompat) rootView, completedValue, percentageValue,
          scoreValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
