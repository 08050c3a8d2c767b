/*
 * Holds typed references to the views of the shop_list_credits_item layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. Bind looks up
 * each of the nine required children and builds the holder only when all of them are found. A
 * missing child stops construction with a NullPointerException naming the absent id, so removing
 * or renaming one of these ids in the layout fails at bind time rather than later, at use.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ShopListCreditsItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView creditAmount;

  @NonNull
  public final ProgressBar filterProgress;

  @NonNull
  public final AppCompatTextView freeCreditButton;

  @NonNull
  public final ProgressBar freeCreditButtonLoader;

  @NonNull
  public final ConstraintLayout freeCredits;

  @NonNull
  public final CardView freeCreditsCardLayout;

  @NonNull
  public final CardView freeCreditsUnavailableFilter;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final AppCompatTextView progressText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ShopListCreditsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView creditAmount, @NonNull ProgressBar filterProgress,
      @NonNull AppCompatTextView freeCreditButton, @NonNull ProgressBar freeCreditButtonLoader,
      @NonNull ConstraintLayout freeCredits, @NonNull CardView freeCreditsCardLayout,
      @NonNull CardView freeCreditsUnavailableFilter, @NonNull GridLayout gridLayout,
      @NonNull AppCompatTextView progressText) {
    this.rootView = rootView;
    this.creditAmount = creditAmount;
    this.filterProgress = filterProgress;
    this.freeCreditButton = freeCreditButton;
    this.freeCreditButtonLoader = freeCreditButtonLoader;
    this.freeCredits = freeCredits;
    this.freeCreditsCardLayout = freeCreditsCardLayout;
    this.freeCreditsUnavailableFilter = freeCreditsUnavailableFilter;
    this.gridLayout = gridLayout;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListCreditsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout parameters for the root, so
    // the root's layout_ attributes from the XML are dropped; inside a list or container, prefer
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListCreditsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters of the
    // parent's type while attachment is left to the step below, so the returned view is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.shop_list_credits_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListCreditsItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the code after it, where id still
    // holds the id being looked up, so the error names the first missing view in lookup order.
    missingId: {
      id = R.id.credit_amount;
      // findChildViewById searches the views under rootView for this id and yields null when none
      // matches; the result is cast to the declared type on assignment, so a view with the right
      // id but the wrong class throws ClassCastException instead.
      AppCompatTextView creditAmount = ViewBindings.findChildViewById(rootView, id);
      if (creditAmount == null) {
        break missingId;
      }

      id = R.id.filter_progress;
      ProgressBar filterProgress = ViewBindings.findChildViewById(rootView, id);
      if (filterProgress == null) {
        break missingId;
      }

      id = R.id.free_credit_button;
      AppCompatTextView freeCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (freeCreditButton == null) {
        break missingId;
      }

      id = R.id.free_credit_button_loader;
      ProgressBar freeCreditButtonLoader = ViewBindings.findChildViewById(rootView, id);
      if (freeCreditButtonLoader == null) {
        break missingId;
      }

      id = R.id.free_credits;
      ConstraintLayout freeCredits = ViewBindings.findChildViewById(rootView, id);
      if (freeCredits == null) {
        break missingId;
      }

      id = R.id.free_credits_card_layout;
      CardView freeCreditsCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeCreditsCardLayout == null) {
        break missingId;
      }

      id = R.id.free_credits_unavailable_filter;
      CardView freeCreditsUnavailableFilter = ViewBindings.findChildViewById(rootView, id);
      if (freeCreditsUnavailableFilter == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ShopListCreditsItemBinding((ConstraintLayout) rootView, creditAmount,
          filterProgress, freeCreditButton, freeCreditButtonLoader, freeCredits,
          freeCreditsCardLayout, freeCreditsUnavailableFilter, gridLayout, progressText);
    }
    // For example, if credit_amount exists but filter_progress does not, the second check breaks
    // with id equal to R.id.filter_progress, and getResourceName returns the full
    // package:type/entry form, so the message ends in id/filter_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
