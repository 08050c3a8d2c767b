/*
 * Binds checkbox_item, whose views are inflated straight into a caller-supplied parent rather than
 * under a root of their own. inflate requires that parent, attaches the layout's views to it and
 * then runs bind on the parent. The parent becomes the binding's root. bind then finds four
 * children by id: a check layout, an info text, a selected icon and a title.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class CheckboxItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container was passed to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat checkLayout;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final AppCompatTextView title;

  private CheckboxItemBinding(@NonNull View rootView, @NonNull LinearLayoutCompat checkLayout,
      @NonNull AppCompatTextView info, @NonNull AppCompatImageView selectedIcon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.info = info;
    this.selectedIcon = selectedIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike layouts with their own root, this one cannot be inflated without a container, so a
    // null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, since parent is non-null.
    inflater.inflate(R.layout.checkbox_item, parent);
    // Binds the parent itself, so getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The four ids are searched in this order, so the first absent one in the sequence
    // check_layout, info, selected_icon, title is reported.
    missingId: {
      id = R.id.check_layout;
      LinearLayoutCompat checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so any View holding these four ids can serve as the root.
      return new CheckboxItemBinding(rootView, checkLayout, info, selectedIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
