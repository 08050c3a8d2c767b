/*
 * Binds the ad-button layout by inflating it directly into a parent supplied by the caller, then
 * binding that parent. The parent itself therefore becomes the binding's root. bind needs three
 * children, looked up in a fixed order, and throws an exception naming the first one that is
 * missing.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class SutomAdButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView buttonAdText;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final Space space;

  private SutomAdButtonBinding(@NonNull View rootView, @NonNull AppCompatTextView buttonAdText,
      @NonNull AppCompatTextView buttonText, @NonNull Space space) {
    this.rootView = rootView;
    this.buttonAdText = buttonAdText;
    this.buttonText = buttonText;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SutomAdButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout's content goes straight into parent. Without a parent
    // there would be no view to hold the children or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views are added as
    // children of parent.
    inflater.inflate(R.layout.sutom_ad_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SutomAdButtonBinding bind(@NonNull View rootView) {
    int id;
    // The first child not found breaks out with id set to its id, and the message below names it.
    // The order is button_ad_text, button_text, then space.
    missingId: {
      id = R.id.button_ad_text;
      AppCompatTextView buttonAdText = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdText == null) {
        break missingId;
      }

      id = R.id.button_text;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new SutomAdButtonBinding(rootView, buttonAdText, buttonText, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
