/*
 * Binds the chest shop entry layout, rooted at a CardView, to a title text view, a button layout
 * and two button text views. inflate builds the tree from R.layout.shop_list_chest_item and
 * forwards the root to bind. bind finds the four children in declaration order and stops at the
 * first one not found, throwing an exception that names its resource id.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ShopListChestItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A plain LinearLayout, so the view with this id must be a LinearLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatTextView buttonText;

  /**
   * Bound separately from buttonText. This class sets no text on either view, so what each shows
   * is left to callers.
   */
  @NonNull
  public final AppCompatTextView buttonTextOld;

  @NonNull
  public final AppCompatTextView title;

  private ShopListChestItemBinding(@NonNull CardView rootView, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatTextView buttonText, @NonNull AppCompatTextView buttonTextOld,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
    this.buttonTextOld = buttonTextOld;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListChestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListChestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching waits for the flag, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.shop_list_chest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListChestItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.button_text_old;
      AppCompatTextView buttonTextOld = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextOld == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a CardView, or this cast
      // throws ClassCastException.
      return new ShopListChestItemBinding((CardView) rootView, buttonLayout, buttonText,
          buttonTextOld, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
