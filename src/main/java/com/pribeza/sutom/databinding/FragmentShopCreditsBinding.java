/*
 * Binds the credits shop page, which has six credit entries. R.layout.fragment_shop_credits is
 * inflated, and bind must find credit_1 through credit_6 under a ConstraintLayout root. The
 * lookups run in numeric order, and the first id missing is reported in a NullPointerException.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.CreditListItemView;

public final class FragmentShopCreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields credit1 to credit6 map one-to-one onto the ids credit_1 to credit_6. Adding a
   * seventh entry means adding a field, a constructor parameter, a lookup and an argument, all in
   * the same position.
   */
  @NonNull
  public final CreditListItemView credit1;

  @NonNull
  public final CreditListItemView credit2;

  @NonNull
  public final CreditListItemView credit3;

  @NonNull
  public final CreditListItemView credit4;

  @NonNull
  public final CreditListItemView credit5;

  @NonNull
  public final CreditListItemView credit6;

  /**
   * All six parameters share one type, so a swapped argument compiles silently and attaches a
   * field to the wrong entry.
   */
  private FragmentShopCreditsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CreditListItemView credit1, @NonNull CreditListItemView credit2,
      @NonNull CreditListItemView credit3, @NonNull CreditListItemView credit4,
      @NonNull CreditListItemView credit5, @NonNull CreditListItemView credit6) {
    this.rootView = rootView;
    this.credit1 = credit1;
    this.credit2 = credit2;
    this.credit3 = credit3;
    this.credit4 = credit4;
    this.credit5 = credit5;
    this.credit6 = credit6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only resolves layout parameters; the root is attached below, and
    // only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopCreditsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // id is updated before each lookup. If credit_1 to credit_3 exist but credit_4 does not, the
      // error names credit_4 and the later ids are never checked.
      id = R.id.credit_1;
      CreditListItemView credit1 = ViewBindings.findChildViewById(rootView, id);
      if (credit1 == null) {
        break missingId;
      }

      id = R.id.credit_2;
      CreditListItemView credit2 = ViewBindings.findChildViewById(rootView, id);
      if (credit2 == null) {
        break missingId;
      }

      id = R.id.credit_3;
      CreditListItemView credit3 = ViewBindings.findChildViewById(rootView, id);
      if (credit3 == null) {
        break missingId;
      }

      id = R.id.credit_4;
      CreditListItemView credit4 = ViewBindings.findChildViewById(rootView, id);
      if (credit4 == null) {
        break missingId;
      }

      id = R.id.credit_5;
      CreditListItemView credit5 = ViewBindings.findChildViewById(rootView, id);
      if (credit5 == null) {
        break missingId;
      }

      id = R.id.credit_6;
      CreditListItemView credit6 = ViewBindings.findChildViewById(rootView, id);
      if (credit6 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all six entries were found; any other root type
      // raises a ClassCastException here.
      return new FragmentShopCreditsBinding((ConstraintLayout) rootView, credit1, credit2, credit3,
          credit4, credit5, credit6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
