/*
 * Binds the fragment_background_picker layout: a ConstraintLayout root containing one
 * RecyclerView, the background picker list. inflate builds the tree and hands it to bind. bind
 * finds the list and builds the binding, or throws a NullPointerException naming the missing ID.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class FragmentBackgroundPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single child this binding resolves; bind fails unless a view with the ID
   * background_picker_list exists under the root.
   */
  @NonNull
  public final RecyclerView backgroundPickerList;

  private FragmentBackgroundPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView backgroundPickerList) {
    this.rootView = rootView;
    this.backgroundPickerList = backgroundPickerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes layout parameters, and attaching is
    // done below.
    View root = inflater.inflate(R.layout.fragment_background_picker, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.background_picker_list;
      RecyclerView backgroundPickerList = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPickerList == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBackgroundPickerBinding((ConstraintLayout) rootView, backgroundPickerList);
    }
    // With only one lookup, reaching this line means background_picker_list was not found, so its
    // name is always the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
