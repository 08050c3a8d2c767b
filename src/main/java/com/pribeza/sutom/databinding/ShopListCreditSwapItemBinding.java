/*
 * Binds the credit swap shop entry: a ConstraintLayout root with an icon and a value text for
 * credits, and an icon and a value text for xp. inflate builds it from
 * R.layout.shop_list_credit_swap_item and hands the root to bind. bind resolves the four children
 * in a fixed order, the credit pair first, and returns a holder of final fields or throws an
 * exception naming the first id not found.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ShopListCreditSwapItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Icons and values come in two pairs, credit and xp. Each pair is a separate image view and text
   * view, and this class keeps no link between them.
   */
  @NonNull
  public final AppCompatImageView creditIcon;

  @NonNull
  public final AppCompatTextView creditValue;

  @NonNull
  public final AppCompatImageView xpIcon;

  @NonNull
  public final AppCompatTextView xpValue;

  private ShopListCreditSwapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView creditIcon, @NonNull AppCompatTextView creditValue,
      @NonNull AppCompatImageView xpIcon, @NonNull AppCompatTextView xpValue) {
    this.rootView = rootView;
    this.creditIcon = creditIcon;
    this.creditValue = creditValue;
    this.xpIcon = xpIcon;
    this.xpValue = xpValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListCreditSwapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListCreditSwapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, is returned. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_list_credit_swap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListCreditSwapItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // For example, if credit_icon and credit_value resolve but xp_icon does not, id is left at
    // R.id.xp_icon, xp_value is never looked up, and the message names xp_icon.
    missingId: {
      id = R.id.credit_icon;
      AppCompatImageView creditIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditIcon == null) {
        break missingId;
      }

      id = R.id.credit_value;
      AppCompatTextView creditValue = ViewBindings.findChildViewById(rootView, id);
      if (creditValue == null) {
        break missingId;
      }

      id = R.id.xp_icon;
      AppCompatImageView xpIcon = ViewBindings.findChildViewById(rootView, id);
      if (xpIcon == null) {
        break missingId;
      }

      id = R.id.xp_value;
      AppCompatTextView xpValue = ViewBindings.findChildViewById(rootView, id);
      if (xpValue == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ShopListCreditSwapItemBinding((ConstraintLayout) rootView, creditIcon,
          creditValue, xpIcon, xpValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
