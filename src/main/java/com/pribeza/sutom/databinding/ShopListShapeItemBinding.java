/*
 * Binds the shop_list_shape_item layout: a ConstraintLayout root with a SingleCharTextView plus
 * button icon, button layout and button text views. Callers inflate through either inflate
 * overload or pass an existing root to bind. Bind resolves the four children in a fixed order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.SingleCharTextView;

public final class ShopListShapeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatTextView buttonText;

  /**
   * Typed as the project's own SingleCharTextView, so the view with id s_char in the layout must
   * be that class or bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final SingleCharTextView sChar;

  private ShopListShapeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonIcon, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatTextView buttonText, @NonNull SingleCharTextView sChar) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
    this.sChar = sChar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListShapeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListShapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout parameters of the right type; the view is
    // attached below only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_list_shape_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListShapeItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still set to the id that was not found, and the
    // code after the block reports that id.
    missingId: {
      id = R.id.button_icon;
      AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.button_text;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // Looked up last, so a missing s_char is reported only when all three button views are
      // present.
      id = R.id.s_char;
      SingleCharTextView sChar = ViewBindings.findChildViewById(rootView, id);
      if (sChar == null) {
        break missingId;
      }

      return new ShopListShapeItemBinding((ConstraintLayout) rootView, buttonIcon, buttonLayout,
          buttonText, sChar);
    }
    // The message carries the full resource name, package:type/entry, of the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
