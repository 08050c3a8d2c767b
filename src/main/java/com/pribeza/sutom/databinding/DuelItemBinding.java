/*
 * Binds the duel_item layout: a CardView root showing a duel date plus a name and a score for each
 * of two players. inflate creates the card, optionally under a parent, and hands it to bind. bind
 * looks up the five text views in order (date, then player 1 name and score, then player 2 name
 * and score) and returns a binding only when every one is present; otherwise it throws, naming the
 * first missing ID.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class DuelItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView duelDate;

  /**
   * Name and score views come in pairs, one pair per player; the numbers in the field names match
   * the numbers in the layout IDs player_1_* and player_2_*.
   */
  @NonNull
  public final AppCompatTextView player1Name;

  @NonNull
  public final AppCompatTextView player1Score;

  @NonNull
  public final AppCompatTextView player2Name;

  @NonNull
  public final AppCompatTextView player2Score;

  private DuelItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView duelDate,
      @NonNull AppCompatTextView player1Name, @NonNull AppCompatTextView player1Score,
      @NonNull AppCompatTextView player2Name, @NonNull AppCompatTextView player2Score) {
    this.rootView = rootView;
    this.duelDate = duelDate;
    this.player1Name = player1Name;
    this.player1Score = player1Score;
    this.player2Name = player2Name;
    this.player2Score = player2Score;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DuelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so parent affects only layout parameters and the result is the
    // card itself.
    View root = inflater.inflate(R.layout.duel_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.duel_date;
      AppCompatTextView duelDate = ViewBindings.findChildViewById(rootView, id);
      if (duelDate == null) {
        break missingId;
      }

      id = R.id.player_1_name;
      AppCompatTextView player1Name = ViewBindings.findChildViewById(rootView, id);
      if (player1Name == null) {
        break missingId;
      }

      id = R.id.player_1_score;
      AppCompatTextView player1Score = ViewBindings.findChildViewById(rootView, id);
      if (player1Score == null) {
        break missingId;
      }

      id = R.id.player_2_name;
      AppCompatTextView player2Name = ViewBindings.findChildViewById(rootView, id);
      if (player2Name == null) {
        break missingId;
      }

      id = R.id.player_2_score;
      AppCompatTextView player2Score = ViewBindings.findChildViewById(rootView, id);
      if (player2Score == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, or it throws a ClassCastException.
      return new DuelItemBinding((CardView) rootView, duelDate, player1Name, player1Score,
          player2Name, player2Score);
    }
    // id is the ID of the failed lookup. For example, if the date and player 1's views exist but
    // player_2_name is missing, the message names player_2_name and player_2_score is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
