/*
 * Holds the FrameLayout root of the activity_player_search layout and its FragmentContainerView
 * child, which is looked up by id. Both inflate overloads route into bind, which can also be used
 * on a view inflated elsewhere. bind either returns a complete binding or throws, so callers never
 * see a null field.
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

public final class ActivityPlayerSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView playerSearchNavHostFragment;

  private ActivityPlayerSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView playerSearchNavHostFragment) {
    this.rootView = rootView;
    this.playerSearchNavHostFragment = playerSearchNavHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attaching is done by the addView below.
    // Because of that, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on a failed lookup and leaves id set to the missing view's id, so
    // the code after the block can name that view by its resource name.
    missingId: {
      id = R.id.player_search_nav_host_fragment;
      FragmentContainerView playerSearchNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (playerSearchNavHostFragment == null) {
        break missingId;
      }

      return new ActivityPlayerSearchBinding((FrameLayout) rootView, playerSearchNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
