/*
 * Binds the shop colors page: R.layout.fragment_shop_colors is inflated, and bind requires a
 * RecyclerView and a NoCreditsDialogView by id under a ConstraintLayout root. The first one
 * missing stops bind with a NullPointerException naming its id resource.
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

public final class FragmentShopColorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both public fields are non-null in any instance because the constructor runs only after both
   * lookups succeed.
   */
  @NonNull
  public final RecyclerView colorsList;

  @NonNull
  public final NoCreditsDialogView noCreditsDialogView;

  private FragmentShopColorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorsList, @NonNull NoCreditsDialogView noCreditsDialogView) {
    this.rootView = rootView;
    this.colorsList = colorsList;
    this.noCreditsDialogView = noCreditsDialogView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopColorsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // colors_list is checked first, so when both views are missing the error names colors_list.
      id = R.id.colors_list;
      RecyclerView colorsList = ViewBindings.findChildViewById(rootView, id);
      if (colorsList == null) {
        break missingId;
      }

      id = R.id.no_credits_dialog_view;
      NoCreditsDialogView noCreditsDialogView = ViewBindings.findChildViewById(rootView, id);
      if (noCreditsDialogView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException after both
      // children were found.
      return new FragmentShopColorsBinding((ConstraintLayout) rootView, colorsList,
          noCreditsDialogView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
