/*
 * Maps the battle list item layout, whose root is a CardView, to typed references for the battle
 * date, name, duel count, play button, and the LinearLayoutCompat that groups the info views. The
 * inflate overloads inflate the item, attach it to a parent when asked, and then call bind. bind
 * searches the root's descendants for the five children in a fixed order and stops at the first
 * one that is missing. That failure becomes a NullPointerException carrying the missing id's
 * resource name.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class BattleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView battleDate;

  @NonNull
  public final AppCompatTextView battleName;

  @NonNull
  public final AppCompatTextView duelCount;

  /**
   * A container view, not a text field, exposed so callers can work with the group as a whole, for
   * example its visibility or layout.
   */
  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final AppCompatTextView playButton;

  /**
   * Private, so a binding can only come from bind after all five children have been found.
   */
  private BattleItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView battleDate,
      @NonNull AppCompatTextView battleName, @NonNull AppCompatTextView duelCount,
      @NonNull LinearLayoutCompat infoLayout, @NonNull AppCompatTextView playButton) {
    this.rootView = rootView;
    this.battleDate = battleDate;
    this.battleName = battleName;
    this.duelCount = duelCount;
    this.infoLayout = infoLayout;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the CardView as the returned view. Attaching happens below, and
    // only when the flag is true and a parent exists.
    View root = inflater.inflate(R.layout.battle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here. The exception path after the block then reads id to report
    // which view is missing.
    missingId: {
      // Example: a layout that has battle_date but lacks battle_name assigns id twice. The break
      // then leaves id at R.id.battle_name, and that name goes into the message.
      id = R.id.battle_date;
      AppCompatTextView battleDate = ViewBindings.findChildViewById(rootView, id);
      if (battleDate == null) {
        break missingId;
      }

      id = R.id.battle_name;
      AppCompatTextView battleName = ViewBindings.findChildViewById(rootView, id);
      if (battleName == null) {
        break missingId;
      }

      id = R.id.duel_count;
      AppCompatTextView duelCount = ViewBindings.findChildViewById(rootView, id);
      if (duelCount == null) {
        break missingId;
      }

      id = R.id.info_layout;
      // The declared LinearLayoutCompat type drives the generic cast. A view with this id of
      // another class throws ClassCastException.
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatTextView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The root must be a CardView. The cast runs only after every child lookup has succeeded.
      return new BattleItemBinding((CardView) rootView, battleDate, battleName, duelCount,
          infoLayout, playButton);
    }
    // The message joins a fixed prefix with the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
