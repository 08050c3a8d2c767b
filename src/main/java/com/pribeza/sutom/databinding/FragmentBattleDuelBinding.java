/*
 * Wraps the fragment_battle_duel layout: its root ConstraintLayout plus four views found by id
 * below it. Either inflate overload builds the tree and passes it to bind. bind resolves the four
 * ids in order and builds the instance only if all are present, so every public field is non-null
 * and getRoot returns the bound tree.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class FragmentBattleDuelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Reached only from bind after all four lookups succeed; it stores each view as given.
   */
  private FragmentBattleDuelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull LinearLayoutCompat infoLayout,
      @NonNull AppCompatTextView timer, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.infoLayout = infoLayout;
    this.timer = timer;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleDuelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleDuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that LayoutInflater returns the inflated root instead
    // of the parent; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_battle_duel, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleDuelBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order is back_icon, info_layout, timer, title_message; if both timer and title_message
    // are absent, the error names timer.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.timer;
      AppCompatTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new FragmentBattleDuelBinding((ConstraintLayout) rootView, backIcon, infoLayout, timer,
          titleMessage);
    }
    // Reports the full resource name of the first absent id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
