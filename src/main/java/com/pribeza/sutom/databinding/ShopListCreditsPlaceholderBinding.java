/*
 * Binds the shop_list_credits_placeholder layout. Bind looks up the button and credit amount text
 * views under the root and throws a NullPointerException naming the first one absent. The free
 * field is not a separate lookup but the root view itself, so free and getRoot return the same
 * object.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ShopListCreditsPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatTextView creditAmount;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout free;

  private ShopListCreditsPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView button, @NonNull AppCompatTextView creditAmount,
      @NonNull ConstraintLayout free) {
    this.rootView = rootView;
    this.button = button;
    this.creditAmount = creditAmount;
    this.free = free;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListCreditsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListCreditsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attachment happens below and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shop_list_credits_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListCreditsPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // button is checked before credit_amount, so when both are missing the message names button.
    missingId: {
      id = R.id.button;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.credit_amount;
      AppCompatTextView creditAmount = ViewBindings.findChildViewById(rootView, id);
      if (creditAmount == null) {
        break missingId;
      }

      // No lookup is made: the root itself serves as free, so this cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      ConstraintLayout free = (ConstraintLayout) rootView;

      return new ShopListCreditsPlaceholderBinding((ConstraintLayout) rootView, button,
          creditAmount, free);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
