/*
 * Binds the rating_bar layout's five star image views, found by id under whatever view is passed
 * to bind. inflate takes a required parent and inflates the layout straight into it. The binding's
 * root is therefore that parent itself, not a view created from the layout. bind throws an
 * exception naming the first missing star, so the layout must define star1 to star5.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class RatingBarBinding implements ViewBinding {
  /**
   * Held as a plain View because it is whatever container was passed to bind, not a fixed layout
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  private RatingBarBinding(@NonNull View rootView, @NonNull AppCompatImageView star1,
      @NonNull AppCompatImageView star2, @NonNull AppCompatImageView star3,
      @NonNull AppCompatImageView star4, @NonNull AppCompatImageView star5) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refused up front: with a null root the inflated views would be attached nowhere, and bind
    // would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the views to parent and returns
    // parent, so the result is not kept.
    inflater.inflate(R.layout.rating_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static RatingBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.star1;
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      return new RatingBarBinding(rootView, star1, star2, star3, star4, star5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
