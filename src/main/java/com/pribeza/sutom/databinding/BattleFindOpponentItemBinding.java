/*
 * Maps the find-opponent item layout, which has a ConstraintLayout root, to typed references for
 * its two text-view actions. The inflate overloads build the layout and hand the root to bind.
 * bind looks up the add-friend view first and the find-opponent view second. A missing view makes
 * bind throw a NullPointerException that names the resource id of the first one not found.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class BattleFindOpponentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addFriend;

  @NonNull
  public final AppCompatTextView findOpponent;

  /**
   * Private, so every instance comes from bind with non-null children and a root already cast to
   * ConstraintLayout.
   */
  private BattleFindOpponentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addFriend, @NonNull AppCompatTextView findOpponent) {
    this.rootView = rootView;
    this.addFriend = addFriend;
    this.findOpponent = findOpponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleFindOpponentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleFindOpponentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. An attach call on the inflater
    // would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.battle_find_opponent_item, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleFindOpponentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both ids are absent, only add_friend is reported, because it is checked first.
      id = R.id.add_friend;
      AppCompatTextView addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      // Reached only when add_friend was found, so a failure here names find_opponent.
      id = R.id.find_opponent;
      AppCompatTextView findOpponent = ViewBindings.findChildViewById(rootView, id);
      if (findOpponent == null) {
        break missingId;
      }

      return new BattleFindOpponentItemBinding((ConstraintLayout) rootView, addFriend, findOpponent);
    }
    // getResourceName gives the full resource name, which the message appends after a fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
