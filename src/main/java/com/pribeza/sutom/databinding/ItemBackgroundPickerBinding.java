/*
 * Wraps one background-picker item: a CardView root that contains an image and a selection
 * indicator. Both inflate overloads delegate to bind, which returns an instance only when both
 * children are found by id. Otherwise it throws with the resource name of the first id not found.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ItemBackgroundPickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Looked up as a plain View, so a view of any type with the selection_indicator id satisfies
   * bind.
   */
  @NonNull
  public final View selectionIndicator;

  private ItemBackgroundPickerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull View selectionIndicator) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The root is added below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_background_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // background_image is checked first, so when both children are absent, the exception names
    // background_image.
    missingId: {
      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView; any other root type throws
      // ClassCastException.
      return new ItemBackgroundPickerBinding((CardView) rootView, backgroundImage,
          selectionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
