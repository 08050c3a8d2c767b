/*
 * Binds the single_char_text_view layout to typed references for its three children: a background
 * image, the SquareTextView showing the character, and a foreground view. The inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind finds each child by
 * id and keeps it in a final field, so callers read children from the public fields and the root
 * from getRoot. bind throws if any of the three ids is missing under the root.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.SquareTextView;

public final class SingleCharTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final SquareTextView charTextview;

  @NonNull
  public final View foregroundView;

  private SingleCharTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull SquareTextView charTextview,
      @NonNull View foregroundView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.charTextview = charTextview;
    this.foregroundView = foregroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCharTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCharTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout's own root rather than the
    // parent. That keeps bind working on the inflated root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.single_char_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCharTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the child that was not
    // found. For example, if background_image is found but char_textview is not, the exception
    // names char_textview and foreground_view is never searched.
    missingId: {
      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.char_textview;
      SquareTextView charTextview = ViewBindings.findChildViewById(rootView, id);
      if (charTextview == null) {
        break missingId;
      }

      id = R.id.foreground_view;
      View foregroundView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a root of any other type raises
      // ClassCastException here.
      return new SingleCharTextViewBinding((ConstraintLayout) rootView, backgroundImage,
          charTextview, foregroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
