/*
 * Binds the icon-and-text button layout. The layout is inflated into a required parent, and that
 * parent is bound as the root that getRoot returns. bind throws an exception naming the first of
 * its two ids it cannot find.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class SutomButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final AppCompatTextView buttonText;

  private SutomButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView buttonIcon,
      @NonNull AppCompatTextView buttonText) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SutomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the content is inflated into parent and parent is then bound. A null
    // parent has no children to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views under parent, since the two-argument inflate attaches when the root
    // is non-null.
    inflater.inflate(R.layout.sutom_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SutomButtonBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when both are missing: button_icon is checked
    // before button_text.
    missingId: {
      id = R.id.button_icon;
      AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_text;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new SutomButtonBinding(rootView, buttonIcon, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
