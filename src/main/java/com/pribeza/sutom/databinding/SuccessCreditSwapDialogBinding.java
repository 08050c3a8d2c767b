/*
 * Binds the success_credit_swap_dialog layout to a CardView and a text view with the id frmOk. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds both children by id
 * into final fields, throwing with the first missing id's resource name if either is absent.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class SuccessCreditSwapDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView frmOk;

  private SuccessCreditSwapDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull AppCompatTextView frmOk) {
    this.rootView = rootView;
    this.card = card;
    this.frmOk = frmOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessCreditSwapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is unparented and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessCreditSwapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the inflater return this layout's root rather than the
    // parent; a requested attach follows with addView.
    View root = inflater.inflate(R.layout.success_credit_swap_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessCreditSwapDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // card is searched before frmOk, so if both are missing the exception names card.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.frmOk;
      AppCompatTextView frmOk = ViewBindings.findChildViewById(rootView, id);
      if (frmOk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other type throws
      // ClassCastException.
      return new SuccessCreditSwapDialogBinding((ConstraintLayout) rootView, card, frmOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
