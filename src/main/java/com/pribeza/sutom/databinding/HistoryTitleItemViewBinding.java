/*
 * Binds the R.layout.history_title_item_view layout, whose ConstraintLayout root holds one image
 * and one text view, exposing both as final fields. inflate builds and optionally attaches the
 * tree, then bind finds the two children by ID, image first. bind throws, naming the first one
 * missing.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class HistoryTitleItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView historyTitleImageView;

  @NonNull
  public final AppCompatTextView historyTitleTextView;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private HistoryTitleItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView historyTitleImageView,
      @NonNull AppCompatTextView historyTitleTextView) {
    this.rootView = rootView;
    this.historyTitleImageView = historyTitleImageView;
    this.historyTitleTextView = historyTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTitleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a parent only supplies layout parameters; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.history_title_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTitleItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, which is reported if that view is missing.
    int id;
    // If both children are missing, only history_title_imageView is reported, because the break
    // happens before the text view is searched.
    missingId: {
      id = R.id.history_title_imageView;
      AppCompatImageView historyTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleImageView == null) {
        break missingId;
      }

      id = R.id.history_title_textView;
      AppCompatTextView historyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleTextView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here.
      return new HistoryTitleItemViewBinding((ConstraintLayout) rootView, historyTitleImageView,
          historyTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks a required view that the layout does not contain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
