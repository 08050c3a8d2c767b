/*
 * Binds credit_buttons_view, whose views are inflated directly into a required parent container
 * that then serves as the binding's root. The layout provides two button groups, remove and
 * reveal. Each group is a ConstraintLayout with an AppCompatImageView icon and an
 * AppCompatTextView label. bind looks all six up by id and fails with the first one missing.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class CreditButtonsViewBinding implements ViewBinding {
  /**
   * Holds the container given to inflate or bind, so its type is a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout removeButton;

  @NonNull
  public final AppCompatImageView removeIcon;

  @NonNull
  public final AppCompatTextView removeText;

  @NonNull
  public final ConstraintLayout revealButton;

  @NonNull
  public final AppCompatImageView revealIcon;

  @NonNull
  public final AppCompatTextView revealText;

  private CreditButtonsViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout removeButton, @NonNull AppCompatImageView removeIcon,
      @NonNull AppCompatTextView removeText, @NonNull ConstraintLayout revealButton,
      @NonNull AppCompatImageView revealIcon, @NonNull AppCompatTextView revealText) {
    this.rootView = rootView;
    this.removeButton = removeButton;
    this.removeIcon = removeIcon;
    this.removeText = removeText;
    this.revealButton = revealButton;
    this.revealIcon = revealIcon;
    this.revealText = revealText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's views are attached into it; null is rejected with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate adds the layout's views to it.
    inflater.inflate(R.layout.credit_buttons_view, parent);
    // Binding runs on the parent, so later lookups search every child of that container.
    return bind(parent);
  }

  @NonNull
  public static CreditButtonsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is the remove button, icon and text, then the reveal button, icon and text. A
    // missing remove_text with everything else present therefore yields a message ending in
    // ":id/remove_text".
    missingId: {
      id = R.id.remove_button;
      ConstraintLayout removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.remove_icon;
      AppCompatImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.remove_text;
      AppCompatTextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = R.id.reveal_button;
      ConstraintLayout revealButton = ViewBindings.findChildViewById(rootView, id);
      if (revealButton == null) {
        break missingId;
      }

      id = R.id.reveal_icon;
      AppCompatImageView revealIcon = ViewBindings.findChildViewById(rootView, id);
      if (revealIcon == null) {
        break missingId;
      }

      id = R.id.reveal_text;
      AppCompatTextView revealText = ViewBindings.findChildViewById(rootView, id);
      if (revealText == null) {
        break missingId;
      }

      // Reached only once all six views are found; the root is passed through uncast.
      return new CreditButtonsViewBinding(rootView, removeButton, removeIcon, removeText,
          revealButton, revealIcon, revealText);
    }
    // Turns the numeric id into its package:id/name resource name; an id with no such name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
