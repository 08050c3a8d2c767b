/*
 * Binds the gifts page layout R.layout.fragment_shop_gifts. It looks up no children, so bind can
 * fail only on a null or non-ConstraintLayout root.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribeza.sutom.R;

public final class FragmentShopGiftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentShopGiftsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only resolves layout parameters; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_shop_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopGiftsBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only place a null root is caught;
    // the NonNull annotation alone does not stop null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a ConstraintLayout fails here with a ClassCastException.
    return new FragmentShopGiftsBinding((ConstraintLayout) rootView);
  }
}
