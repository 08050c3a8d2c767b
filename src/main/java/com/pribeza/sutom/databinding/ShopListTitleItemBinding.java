/*
 * Binds the shop_list_title_item layout, whose only view is an AppCompatTextView root, so bind
 * performs no child lookups and just checks and casts the root.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pribeza.sutom.R;

public final class ShopListTitleItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ShopListTitleItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout parameters; attaching happens below only on
    // request, with a non-null parent.
    View root = inflater.inflate(R.layout.shop_list_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListTitleItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, rather than as a failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be an AppCompatTextView, or this cast throws ClassCastException.
    return new ShopListTitleItemBinding((AppCompatTextView) rootView);
  }
}
