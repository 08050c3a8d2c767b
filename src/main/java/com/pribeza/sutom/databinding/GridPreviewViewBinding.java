/*
 * Binds the R.layout.grid_preview_view layout, whose LinearLayoutCompat root holds five
 * single-character views, to typed, final fields. inflate builds the tree, optionally attaches it,
 * and passes it to bind. bind looks up each character view by ID and then constructs the binding.
 * The root is exposed both through getRoot and as charLayout.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.SingleCharTextView;

public final class GridPreviewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat charLayout;

  @NonNull
  public final SingleCharTextView mChar;

  @NonNull
  public final SingleCharTextView oChar;

  @NonNull
  public final SingleCharTextView sChar;

  @NonNull
  public final SingleCharTextView tChar;

  @NonNull
  public final SingleCharTextView uChar;

  /**
   * Private; bind passes the same object for rootView and charLayout.
   */
  private GridPreviewViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat charLayout, @NonNull SingleCharTextView mChar,
      @NonNull SingleCharTextView oChar, @NonNull SingleCharTextView sChar,
      @NonNull SingleCharTextView tChar, @NonNull SingleCharTextView uChar) {
    this.rootView = rootView;
    this.charLayout = charLayout;
    this.mChar = mChar;
    this.oChar = oChar;
    this.sChar = sChar;
    this.tChar = tChar;
    this.uChar = uChar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent for layout parameters only; the attach below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.grid_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridPreviewViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, which is reported if that view is missing.
    int id;
    missingId: {
      // charLayout is the root itself, cast directly rather than searched for by ID, so no lookup
      // can fail for it. If the root is not a LinearLayoutCompat, this cast throws
      // ClassCastException before any child is searched.
      LinearLayoutCompat charLayout = (LinearLayoutCompat) rootView;

      // The five lookups run in the order m, o, s, t, u. For example, if only s_char is absent,
      // m_char and o_char are found, the break leaves id at R.id.s_char, and t_char and u_char are
      // never searched.
      id = R.id.m_char;
      SingleCharTextView mChar = ViewBindings.findChildViewById(rootView, id);
      if (mChar == null) {
        break missingId;
      }

      id = R.id.o_char;
      SingleCharTextView oChar = ViewBindings.findChildViewById(rootView, id);
      if (oChar == null) {
        break missingId;
      }

      id = R.id.s_char;
      SingleCharTextView sChar = ViewBindings.findChildViewById(rootView, id);
      if (sChar == null) {
        break missingId;
      }

      id = R.id.t_char;
      SingleCharTextView tChar = ViewBindings.findChildViewById(rootView, id);
      if (tChar == null) {
        break missingId;
      }

      id = R.id.u_char;
      SingleCharTextView uChar = ViewBindings.findChildViewById(rootView, id);
      if (uChar == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail once that one
      // passed.
      return new GridPreviewViewBinding((LinearLayoutCompat) rootView, charLayout, mChar, oChar,
          sChar, tChar, uChar);
    }
    // Only the first missing ID is named, even when several children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
