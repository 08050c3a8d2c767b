/*
 * Maps the settings activity layout, whose root is a FrameLayout, to typed view references, so
 * callers reach the fragment container without doing their own lookups. Both inflate overloads end
 * in bind. Callers can also pass an already inflated root straight to bind. If the container view
 * is not found, bind throws a NullPointerException that names the missing id.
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView settingsNavHostContainer;

  private ActivitySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView settingsNavHostContainer) {
    this.rootView = rootView;
    this.settingsNavHostContainer = settingsNavHostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root gets
    // none and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, with id still holding
    // the id that was being searched for.
    missingId: {
      id = R.id.settings_nav_host_container;
      FragmentContainerView settingsNavHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsNavHostContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivitySettingsBinding((FrameLayout) rootView, settingsNavHostContainer);
    }
    // Converts the numeric id into its full resource name, so the message says which view is
    // missing instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
