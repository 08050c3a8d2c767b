/*
 * Binds the daily screen layout: a FrameLayout root holding one navigation host container,
 * reachable as typed fields. Either inflate overload funnels into bind, which looks the container
 * up once and stores it.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ActivityDailyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView dailyNavHostContainer;

  private ActivityDailyBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView dailyNavHostContainer) {
    this.rootView = rootView;
    this.dailyNavHostContainer = dailyNavHostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.activity_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout; a root of another type fails the FrameLayout
   * cast.
   */
  @NonNull
  public static ActivityDailyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.daily_nav_host_container;
      FragmentContainerView dailyNavHostContainer = ViewBindings.findChildViewById(rootView, id);
      // Leaves the labelled block when the container is absent, reaching the NullPointerException
      // that names its resource ID.
      if (dailyNavHostContainer == null) {
        break missingId;
      }

      return new ActivityDailyBinding((FrameLayout) rootView, dailyNavHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
