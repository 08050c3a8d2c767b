/*
 * Binds the profile_action_bar_item layout, four FrameLayout children named button1, button2,
 * button4 and button5 under a ConstraintLayout root. inflate hands the inflated tree to bind,
 * which finds each view by id. bind returns a binding only when all four exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ProfileActionBarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout button1;

  @NonNull
  public final FrameLayout button2;

  @NonNull
  public final FrameLayout button4;

  @NonNull
  public final FrameLayout button5;

  /**
   * The constructor is private; bind passes the four views after confirming that none is null.
   */
  private ProfileActionBarItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout button1, @NonNull FrameLayout button2, @NonNull FrameLayout button4, @NonNull FrameLayout button5) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button4 = button4;
    this.button5 = button5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActionBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActionBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens below through addView, so the
    // returned root is this layout's own. Passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.profile_action_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActionBarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order button1, button2, button4, button5. With button2 and button5 both
      // missing, the break happens at button2 and the message names it.
      id = R.id.button1;
      FrameLayout button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      FrameLayout button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button4;
      FrameLayout button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      FrameLayout button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type.
      return new ProfileActionBarItemBinding((ConstraintLayout) rootView, button1, button2, button4, button5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
