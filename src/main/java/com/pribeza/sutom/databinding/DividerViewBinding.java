/*
 * Wraps the divider_view layout, whose root is a FrameLayout and whose child views are not
 * referenced. bind therefore does no lookups: it checks the root for null and keeps it, and
 * inflate creates the tree and passes it to bind.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribeza.sutom.R;

public final class DividerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DividerViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is added to parent below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.divider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerViewBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and give a binding whose non-null getRoot
    // returns null; the exception message is the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root view is not a FrameLayout.
    return new DividerViewBinding((FrameLayout) rootView);
  }
}
