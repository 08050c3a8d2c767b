/*
 * Binds the emoji_dialog_bottom_select layout: a FrameLayout root holding a single RecyclerView.
 * inflate creates the tree and passes it to bind. bind returns a binding only if the RecyclerView
 * is found under the root; otherwise it throws a NullPointerException naming the missing ID.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class EmojiDialogBottomSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child this binding resolves; bind fails if the layout has no view with the ID
   * select_recycler_view.
   */
  @NonNull
  public final RecyclerView selectRecyclerView;

  private EmojiDialogBottomSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView selectRecyclerView) {
    this.rootView = rootView;
    this.selectRecyclerView = selectRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiDialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiDialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; the check below adds it to parent only when the
    // caller asks.
    View root = inflater.inflate(R.layout.emoji_dialog_bottom_select, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiDialogBottomSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.select_recycler_view;
      RecyclerView selectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectRecyclerView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view is not a FrameLayout.
      return new EmojiDialogBottomSelectBinding((FrameLayout) rootView, selectRecyclerView);
    }
    // With a single lookup, this can only be reached when select_recycler_view was not found, so
    // the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
