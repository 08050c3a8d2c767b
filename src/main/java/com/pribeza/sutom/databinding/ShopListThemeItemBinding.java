/*
 * Binds shop_list_theme_item: a ConstraintLayout root holding a GridPreviewView, a theme name text
 * and button icon, layout and text views. The inflate overloads inflate the layout and hand its
 * root to bind. Bind looks up the five children in a fixed order and builds the holder only if all
 * are present; otherwise it throws a NullPointerException naming the first missing id. The button
 * ids are the same R.id values used by the shape item binding, and each bind resolves them only
 * under its own root, so the two layouts do not collide.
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
import com.pribeza.sutom.presentation.components.GridPreviewView;

public final class ShopListThemeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatTextView buttonText;

  /**
   * Its id is written in camel case, unlike the other ids here, so the layout must keep the id
   * gridPreviewListItemView exactly or bind fails with that name.
   */
  @NonNull
  public final GridPreviewView gridPreviewListItemView;

  @NonNull
  public final AppCompatTextView themeName;

  private ShopListThemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonIcon, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatTextView buttonText, @NonNull GridPreviewView gridPreviewListItemView,
      @NonNull AppCompatTextView themeName) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
    this.gridPreviewListItemView = gridPreviewListItemView;
    this.themeName = themeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root proper layout parameters without attaching it; attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.shop_list_theme_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListThemeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still holding that view's id, so if button_layout and
    // theme_name are both missing, only button_layout is reported.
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

      id = R.id.gridPreviewListItemView;
      GridPreviewView gridPreviewListItemView = ViewBindings.findChildViewById(rootView, id);
      if (gridPreviewListItemView == null) {
        break missingId;
      }

      id = R.id.theme_name;
      AppCompatTextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      // Reached only once all five lookups have succeeded; the root cast requires a
      // ConstraintLayout top element.
      return new ShopListThemeItemBinding((ConstraintLayout) rootView, buttonIcon, buttonLayout,
          buttonText, gridPreviewListItemView, themeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
