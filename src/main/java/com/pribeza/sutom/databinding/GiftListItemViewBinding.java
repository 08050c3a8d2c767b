/*
 * Binds the gift_list_item_view layout, exposing name and description text views and an icon image
 * view over a ConstraintLayout root. inflate builds the tree and bind looks up the three children
 * by id. bind returns the binding when all three exist and otherwise throws with the first missing
 * id's resource name. It uses the same ids and fields as the game list item binding but inflates a
 * different layout resource.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class GiftListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView nameTextView;

  private GiftListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatImageView iconImageView,
      @NonNull AppCompatTextView nameTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout parameters to the root. Attaching is done by addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.gift_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListItemViewBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id. If icon_imageView is missing after description_textView was
    // found, the break leaves id at R.id.icon_imageView and name_textView is never searched.
    int id;
    missingId: {
      id = R.id.description_textView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.icon_imageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.name_textView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a wrong root type is
      // reported only when every id exists.
      return new GiftListItemViewBinding((ConstraintLayout) rootView, descriptionTextView,
          iconImageView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
