/*
 * Binds the daily_theme_view layout: a ConstraintLayout root with a theme name, a lock icon, a
 * GridPreviewView and a button area made of a LinearLayout and two text views. inflate builds the
 * tree and delegates to bind. bind searches under the root for six IDs in a fixed order and
 * constructs the binding only when all six are found, so callers can use every field without null
 * checks.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.GridPreviewView;

public final class DailyThemeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonCoinText and buttonText are looked up apart from buttonLayout; bind checks only that
   * they exist under the root, not that they sit inside that layout.
   */
  @NonNull
  public final AppCompatTextView buttonCoinText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final GridPreviewView gridPreview;

  @NonNull
  public final AppCompatImageView lockedIcon;

  @NonNull
  public final AppCompatTextView themeName;

  private DailyThemeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonCoinText, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatTextView buttonText, @NonNull GridPreviewView gridPreview,
      @NonNull AppCompatImageView lockedIcon, @NonNull AppCompatTextView themeName) {
    this.rootView = rootView;
    this.buttonCoinText = buttonCoinText;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
    this.gridPreview = gridPreview;
    this.lockedIcon = lockedIcon;
    this.themeName = themeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyThemeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyThemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root; parent is used only for
    // layout parameters.
    View root = inflater.inflate(R.layout.daily_theme_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyThemeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.button_coin_text;
      AppCompatTextView buttonCoinText = ViewBindings.findChildViewById(rootView, id);
      if (buttonCoinText == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.button_text;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.gridPreview;
      GridPreviewView gridPreview = ViewBindings.findChildViewById(rootView, id);
      if (gridPreview == null) {
        break missingId;
      }

      id = R.id.locked_icon;
      AppCompatImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      id = R.id.theme_name;
      AppCompatTextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      // All six views were found; the root must be a ConstraintLayout for this cast to succeed.
      return new DailyThemeViewBinding((ConstraintLayout) rootView, buttonCoinText, buttonLayout,
          buttonText, gridPreview, lockedIcon, themeName);
    }
    // id names the first lookup that failed. For example, if button_coin_text through gridPreview
    // are found and locked_icon is not, the message names locked_icon and theme_name is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
