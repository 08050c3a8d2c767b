/*
 * Wraps the profile_history_loader_item layout, whose binding holds only its FrameLayout root and
 * no child views. inflate builds the tree from the resource, optionally adds it to parent, then
 * passes it to bind.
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

public final class ProfileHistoryLoaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProfileHistoryLoaderItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHistoryLoaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHistoryLoaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_history_loader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHistoryLoaderItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would get through, because casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type makes this cast throw ClassCastException.
    return new ProfileHistoryLoaderItemBinding((FrameLayout) rootView);
  }
}
