/*
 * Binds the error_view layout: a ConstraintLayout root with an error text view and a retry button.
 * inflate creates the tree, optionally attaches it to a parent, and passes it to bind. bind finds
 * the text view first and then the button, and builds the binding only when both are present.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorTextView;

  /**
   * Typed as AppCompatButton, so the view with the ID retry_button in the layout must be of that
   * class or bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatButton retryButton;

  private ErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorTextView, @NonNull AppCompatButton retryButton) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; when given without attaching, it only provides layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.error_textView;
      AppCompatTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ErrorViewBinding((ConstraintLayout) rootView, errorTextView, retryButton);
    }
    // id holds the failed ID: error_textView if the first lookup failed, retry_button if only the
    // second one did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
