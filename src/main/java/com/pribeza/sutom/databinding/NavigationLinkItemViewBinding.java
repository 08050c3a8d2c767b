/*
 * Binds the navigation_link_item_view layout to typed fields: two barriers, two image views and a
 * text view, all under a ConstraintLayout root. inflate builds a fresh root, attaches it to parent
 * only when asked, and hands it to bind, which checks the five ids in order. The constructor runs
 * only once all are found; otherwise a NullPointerException names the first missing id.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class NavigationLinkItemViewBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root to that type after its lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final AppCompatImageView navIcon;

  /**
   * Looked up separately from navIcon; both image views are required, so a layout with only one of
   * them fails in bind.
   */
  @NonNull
  public final AppCompatImageView navigationLinkIcon;

  @NonNull
  public final AppCompatTextView textView;

  private NavigationLinkItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierTop,
      @NonNull AppCompatImageView navIcon, @NonNull AppCompatImageView navigationLinkIcon,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.navIcon = navIcon;
    this.navigationLinkIcon = navigationLinkIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationLinkItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationLinkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies LayoutParams for the root's layout attributes;
    // the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.navigation_link_item_view, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationLinkItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.nav_icon;
      AppCompatImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      // Checked after nav_icon, so if both image ids are absent the error names nav_icon.
      id = R.id.navigation_link_icon;
      AppCompatImageView navigationLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationLinkIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // the missing-view error.
      return new NavigationLinkItemViewBinding((ConstraintLayout) rootView, barrierBottom,
          barrierTop, navIcon, navigationLinkIcon, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
