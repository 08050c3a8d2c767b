/*
 * Binds a layout whose root is a RecyclerView and nothing else, exposing it through getRoot.
 * inflate builds it from R.layout.shop_list_credit_swaps, and bind wraps the root without child
 * lookups.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribeza.sutom.R;

public final class ShopListCreditSwapsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ShopListCreditSwapsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListCreditSwapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListCreditSwapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RecyclerView itself, which bind can cast.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.shop_list_credit_swaps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListCreditSwapsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShopListCreditSwapsBinding((RecyclerView) rootView);
  }
}
