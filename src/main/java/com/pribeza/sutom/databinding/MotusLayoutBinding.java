/*
 * Binds the motus_layout views: inflate adds the layout's content into a given parent and binds
 * that parent, and bind needs a LinearLayout under the id word_layout below its root, throwing a
 * NullPointerException that names the id when it is absent.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class MotusLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout wordLayout;

  private MotusLayoutBinding(@NonNull View rootView, @NonNull LinearLayout wordLayout) {
    this.rootView = rootView;
    this.wordLayout = wordLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MotusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the lookup in bind searches parent's descendants and getRoot later
    // returns parent.
    inflater.inflate(R.layout.motus_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MotusLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.word_layout;
      LinearLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      return new MotusLayoutBinding(rootView, wordLayout);
    }
    // Reached only through the break, with id still holding R.id.word_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
