/*
 * Binds the R.layout.grid_preview_list_item_view layout to typed, final references: a row of
 * single-character views, an icon character, a lock image, a name label and a preview label.
 * inflate builds the view tree and hands it to bind. bind finds every required child by ID and
 * builds the object through the private constructor. Callers reach the top-level ConstraintLayout
 * through getRoot and use the public fields for everything else.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.SingleCharTextView;

public final class GridPreviewListItemViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only as the ViewBinding root through getRoot, while every child view
   * is a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat charLayout;

  @NonNull
  public final SingleCharTextView iconChar;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final SingleCharTextView mChar;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final SingleCharTextView oChar;

  @NonNull
  public final AppCompatTextView previewButton;

  @NonNull
  public final SingleCharTextView sChar;

  @NonNull
  public final SingleCharTextView tChar;

  @NonNull
  public final SingleCharTextView uChar;

  /**
   * Private, so an instance exists only after bind has found all ten children.
   */
  private GridPreviewListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat charLayout, @NonNull SingleCharTextView iconChar,
      @NonNull AppCompatImageView lockIcon, @NonNull SingleCharTextView mChar,
      @NonNull AppCompatTextView name, @NonNull SingleCharTextView oChar,
      @NonNull AppCompatTextView previewButton, @NonNull SingleCharTextView sChar,
      @NonNull SingleCharTextView tChar, @NonNull SingleCharTextView uChar) {
    this.rootView = rootView;
    this.charLayout = charLayout;
    this.iconChar = iconChar;
    this.lockIcon = lockIcon;
    this.mChar = mChar;
    this.name = name;
    this.oChar = oChar;
    this.previewButton = previewButton;
    this.sChar = sChar;
    this.tChar = tChar;
    this.uChar = uChar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPreviewListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container is available to resolve the root's layout
    // attributes until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridPreviewListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies matching layout
    // parameters; attaching, if asked, happens in the next step.
    View root = inflater.inflate(R.layout.grid_preview_list_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static GridPreviewListItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, which is reported if that view is missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below; reaching the return means all ten children were found. The lookups run in the order
    // written and stop at the first miss. For example, if lock_icon is absent, char_layout and
    // icon_char are found, id is set to R.id.lock_icon, the check breaks, and m_char through
    // u_char are never searched.
    missingId: {
      id = R.id.char_layout;
      // The generic lookup is assigned to a typed local, so a view with this ID of a different
      // class fails with ClassCastException rather than the missing-view exception.
      LinearLayoutCompat charLayout = ViewBindings.findChildViewById(rootView, id);
      if (charLayout == null) {
        break missingId;
      }

      id = R.id.icon_char;
      SingleCharTextView iconChar = ViewBindings.findChildViewById(rootView, id);
      if (iconChar == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.m_char;
      SingleCharTextView mChar = ViewBindings.findChildViewById(rootView, id);
      if (mChar == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.o_char;
      SingleCharTextView oChar = ViewBindings.findChildViewById(rootView, id);
      if (oChar == null) {
        break missingId;
      }

      id = R.id.preview_button;
      AppCompatTextView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.s_char;
      SingleCharTextView sChar = ViewBindings.findChildViewById(rootView, id);
      if (sChar == null) {
        break missingId;
      }

      id = R.id.t_char;
      SingleCharTextView tChar = ViewBindings.findChildViewById(rootView, id);
      if (tChar == null) {
        break missingId;
      }

      id = R.id.u_char;
      SingleCharTextView uChar = ViewBindings.findChildViewById(rootView, id);
      if (uChar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new GridPreviewListItemViewBinding((ConstraintLayout) rootView, charLayout, iconChar,
          lockIcon, mChar, name, oChar, previewButton, sChar, tChar, uChar);
    }
    // The label and this local share the name missingId without clashing, since Java keeps labels
    // and variables in separate namespaces. getResourceName turns the int ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
