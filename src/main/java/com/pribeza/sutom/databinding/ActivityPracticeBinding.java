/*
 * Binds the activity_practice layout, a FrameLayout root that holds one FragmentContainerView
 * found by id. inflate creates the view tree and hands it to bind. bind fails fast with a
 * NullPointerException naming the missing id rather than returning a partial binding.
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

public final class ActivityPracticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView practiceNavHostContainer;

  private ActivityPracticeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView practiceNavHostContainer) {
    this.rootView = rootView;
    this.practiceNavHostContainer = practiceNavHostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given attachToParent false so that the view is added exactly once, by the addView
    // call below when requested.
    View root = inflater.inflate(R.layout.activity_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPracticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.practice_nav_host_container;
      FragmentContainerView practiceNavHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (practiceNavHostContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException here, after the child lookup has already succeeded.
      return new ActivityPracticeBinding((FrameLayout) rootView, practiceNavHostContainer);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
