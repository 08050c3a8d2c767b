/*
 * Gives typed access to the views of the char_view layout. Either inflate overload turns the
 * layout into views and passes the root to bind. bind finds the single required child by id and
 * stores it, with the root, in a new binding, or throws if the child is absent.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.SingleCharTextView;

public final class CharViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SingleCharTextView charTextview;

  private CharViewBinding(@NonNull FrameLayout rootView,
      @NonNull SingleCharTextView charTextview) {
    this.rootView = rootView;
    this.charTextview = charTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false means bind always receives the layout's own
    // root. When attachToParent is true, the root is added to parent afterwards, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.char_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.char_textview;
      SingleCharTextView charTextview = ViewBindings.findChildViewById(rootView, id);
      if (charTextview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails with
      // ClassCastException.
      return new CharViewBinding((FrameLayout) rootView, charTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through the break above, so the message names char_textview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
