/*
 * Binds the views of the fragment_shop_list layout into one object whose final fields give typed
 * access to the layout's children. Either inflate method builds the view tree and passes it to
 * bind. bind looks up each required child by id in a fixed order. It then either constructs the
 * binding or throws, naming the first id it failed to find.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.CreditsView;
import com.pribeza.sutom.presentation.components.NoCreditsDialogView;
import com.pribeza.sutom.presentation.components.ProfileHeaderItem;
import com.pribeza.sutom.presentation.components.SuccessCreditSwapDialog;

public final class FragmentShopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CreditsView creditsView;

  @NonNull
  public final NoCreditsDialogView noCreditsDialogView;

  @NonNull
  public final ProfileHeaderItem profileHeaderItem;

  @NonNull
  public final RecyclerView shopList;

  @NonNull
  public final SuccessCreditSwapDialog successCreditSwapDialog;

  @NonNull
  public final AppCompatTextView titleMessage;

  @NonNull
  public final CreditsView trophiesView;

  private FragmentShopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CreditsView creditsView,
      @NonNull NoCreditsDialogView noCreditsDialogView, @NonNull ProfileHeaderItem profileHeaderItem,
      @NonNull RecyclerView shopList, @NonNull SuccessCreditSwapDialog successCreditSwapDialog,
      @NonNull AppCompatTextView titleMessage, @NonNull CreditsView trophiesView) {
    this.rootView = rootView;
    this.container = container;
    this.creditsView = creditsView;
    this.noCreditsDialogView = noCreditsDialogView;
    this.profileHeaderItem = profileHeaderItem;
    this.shopList = shopList;
    this.successCreditSwapDialog = successCreditSwapDialog;
    this.titleMessage = titleMessage;
    this.trophiesView = trophiesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take layout parameters from
    // parent without being added. Attaching happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopListBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. When a lookup misses, the labeled block is exited with this
    // still set, so the exception names exactly that view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.credits_view;
      // Lookups stop at the first miss. If credits_view and no_credits_dialog_view exist but
      // profile_header_item does not, id is R.id.profile_header_item at the break and later ids
      // are never checked.
      CreditsView creditsView = ViewBindings.findChildViewById(rootView, id);
      if (creditsView == null) {
        break missingId;
      }

      id = R.id.no_credits_dialog_view;
      NoCreditsDialogView noCreditsDialogView = ViewBindings.findChildViewById(rootView, id);
      if (noCreditsDialogView == null) {
        break missingId;
      }

      id = R.id.profile_header_item;
      ProfileHeaderItem profileHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderItem == null) {
        break missingId;
      }

      id = R.id.shop_list;
      RecyclerView shopList = ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }

      id = R.id.success_credit_swap_dialog;
      SuccessCreditSwapDialog successCreditSwapDialog = ViewBindings.findChildViewById(rootView, id);
      if (successCreditSwapDialog == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      id = R.id.trophies_view;
      CreditsView trophiesView = ViewBindings.findChildViewById(rootView, id);
      if (trophiesView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; rootView and container receive the same
      // object.
      return new FragmentShopListBinding((ConstraintLayout) rootView, container, creditsView,
          noCreditsDialogView, profileHeaderItem, shopList, successCreditSwapDialog, titleMessage,
          trophiesView);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing list gives
    // a message ending in id/shop_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
