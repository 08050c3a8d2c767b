/*
 * Binds the fragment_shop_shapes layout, exposing a dialog view and a RecyclerView as final fields
 * over a ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up both
 * children by id and constructs the binding, or throws naming the id it could not find.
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
import com.pribeza.sutom.presentation.components.NoCreditsDialogView;

public final class FragmentShopShapesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoCreditsDialogView noCreditsDialogView;

  @NonNull
  public final RecyclerView shapesList;

  private FragmentShopShapesBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoCreditsDialogView noCreditsDialogView, @NonNull RecyclerView shapesList) {
    this.rootView = rootView;
    this.noCreditsDialogView = noCreditsDialogView;
    this.shapesList = shapesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopShapesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopShapesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Adding to it happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_shapes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopShapesBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception after the labeled block names the missing view.
    // If no_credits_dialog_view is absent, shapes_list is never searched.
    int id;
    missingId: {
      id = R.id.no_credits_dialog_view;
      NoCreditsDialogView noCreditsDialogView = ViewBindings.findChildViewById(rootView, id);
      if (noCreditsDialogView == null) {
        break missingId;
      }

      id = R.id.shapes_list;
      RecyclerView shapesList = ViewBindings.findChildViewById(rootView, id);
      if (shapesList == null) {
        break missingId;
      }

      // The root cast happens only here, after both children were found. A wrong root type
      // therefore surfaces as ClassCastException only when both ids exist.
      return new FragmentShopShapesBinding((ConstraintLayout) rootView, noCreditsDialogView,
          shapesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
