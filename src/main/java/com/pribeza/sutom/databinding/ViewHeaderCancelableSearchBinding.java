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
import com.pribeza.sutom.presentation.components.SearchTextField;

/**
 * Binds the search header layout, whose ConstraintLayout root holds a SearchTextField and a cancel
 * text view. inflate creates it unattached and hands the root to bind. bind requires both children
 * and throws an exception naming whichever id is found missing first.
 */
public final class ViewHeaderCancelableSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * Project view type resolved by id. The layout element must be of this type for the lookup's
   * result to be assignable.
   */
  @NonNull
  public final SearchTextField searchTextField;

  private ViewHeaderCancelableSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull SearchTextField searchTextField) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.searchTextField = searchTextField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderCancelableSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the header with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderCancelableSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the header's own root. attachToParent is honoured below
    // with addView.
    View root = inflater.inflate(R.layout.view_header_cancelable_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderCancelableSearchBinding bind(@NonNull View rootView) {
    int id;
    // cancel_button is checked before search_text_field, so it is the id reported when both are
    // absent.
    missingId: {
      id = R.id.cancel_button;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.search_text_field;
      SearchTextField searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the header root is not a ConstraintLayout.
      return new ViewHeaderCancelableSearchBinding((ConstraintLayout) rootView, cancelButton,
          searchTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
