/*
 * Binds the daily_theme_dialog layout: a ConstraintLayout root with containers for a yes button
 * and a no button, title and description text views, and a GridPreviewView. bind looks up the five
 * children in a fixed order (no button, yes button, description, grid preview, title) and builds
 * the binding only if all of them are present, so every public field is non-null once the binding
 * exists. The inflate overloads create the tree first; bind alone can be used on a tree that is
 * already inflated.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.GridPreviewView;

public final class DailyThemeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field types set the view class expected at each ID; if the layout held a different class
   * there, assigning the lookup result in bind would throw a ClassCastException.
   */
  @NonNull
  public final FrameLayout buttonNoLayout;

  @NonNull
  public final FrameLayout buttonYesLayout;

  @NonNull
  public final AppCompatTextView description;

  /**
   * GridPreviewView is a custom component from the presentation package, so inflating this layout
   * creates an instance of that class.
   */
  @NonNull
  public final GridPreviewView gridPreview;

  @NonNull
  public final AppCompatTextView title;

  private DailyThemeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonNoLayout, @NonNull FrameLayout buttonYesLayout,
      @NonNull AppCompatTextView description, @NonNull GridPreviewView gridPreview,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonNoLayout = buttonNoLayout;
    this.buttonYesLayout = buttonYesLayout;
    this.description = description;
    this.gridPreview = gridPreview;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, is done by hand below so that
    // bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.daily_theme_dialog, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyThemeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.button_no_layout;
      FrameLayout buttonNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoLayout == null) {
        break missingId;
      }

      id = R.id.button_yes_layout;
      FrameLayout buttonYesLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonYesLayout == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.gridPreview;
      GridPreviewView gridPreview = ViewBindings.findChildViewById(rootView, id);
      if (gridPreview == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws a
      // ClassCastException.
      return new DailyThemeDialogBinding((ConstraintLayout) rootView, buttonNoLayout,
          buttonYesLayout, description, gridPreview, title);
    }
    // Only the first gap is reported: if both description and title are absent, id is
    // R.id.description, because the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
