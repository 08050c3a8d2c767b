/*
 * Wraps the inflated activity_paywall layout, whose root is itself a FrameLayout, so the root and
 * paywallLayout point to the same view. Callers go through either inflate overload, both of which
 * end in bind, and then read the view from the fields.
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

public final class ActivityPaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout paywallLayout;

  private ActivityPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paywallLayout) {
    this.rootView = rootView;
    this.paywallLayout = paywallLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here: the root is cast to FrameLayout and stored as both fields,
    // and the cast throws ClassCastException if the layout root is another type.
    FrameLayout paywallLayout = (FrameLayout) rootView;

    return new ActivityPaywallBinding((FrameLayout) rootView, paywallLayout);
  }
}
