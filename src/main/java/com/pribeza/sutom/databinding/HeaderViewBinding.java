/*
 * Binds the R.layout.header_view layout, whose ConstraintLayout root holds a back icon, a
 * FrameLayout for that icon, a filler view and a title. Each of these is exposed as a final field.
 * inflate builds the tree, optionally attaches it, and hands it to bind. bind looks up the four
 * children by ID in a fixed order and either constructs the binding or throws on the first one
 * absent.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class HeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final FrameLayout backIconLayout;

  @NonNull
  public final View filler;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so an instance exists only after bind's four lookups have all returned non-null.
   */
  private HeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull FrameLayout backIconLayout,
      @NonNull View filler, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backIconLayout = backIconLayout;
    this.filler = filler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a parent only shapes layout parameters; a true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, which is reported if that view is missing.
    int id;
    // If back_icon_layout is missing, back_icon is found first, id is then set to
    // R.id.back_icon_layout, and the break skips the filler and title lookups.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_icon_layout;
      FrameLayout backIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (backIconLayout == null) {
        break missingId;
      }

      id = R.id.filler;
      // filler is read as a plain View, so any view class with this ID satisfies bind; the typed
      // lookups above throw ClassCastException on a class mismatch instead.
      View filler = ViewBindings.findChildViewById(rootView, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException at this
      // cast.
      return new HeaderViewBinding((ConstraintLayout) rootView, backIcon, backIconLayout, filler,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a required view the layout lacks, with the resource name from
    // the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
