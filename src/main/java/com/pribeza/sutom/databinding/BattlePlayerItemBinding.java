/*
 * Holds typed references to the views of the battle_player_item layout: a CardView root, an info
 * LinearLayoutCompat and four AppCompatTextViews for player name, score, score average and time.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when all five are found. Otherwise it throws
 * with the first absent id.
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

public final class BattlePlayerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to CardView, so a layout with any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final AppCompatTextView playerName;

  @NonNull
  public final AppCompatTextView playerScore;

  @NonNull
  public final AppCompatTextView playerScoreAverage;

  @NonNull
  public final AppCompatTextView playerTime;

  private BattlePlayerItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat infoLayout, @NonNull AppCompatTextView playerName,
      @NonNull AppCompatTextView playerScore, @NonNull AppCompatTextView playerScoreAverage,
      @NonNull AppCompatTextView playerTime) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.playerName = playerName;
    this.playerScore = playerScore;
    this.playerScoreAverage = playerScoreAverage;
    this.playerTime = playerTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BattlePlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattlePlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params and the inflater never attaches. Attaching happens
    // once, below, and bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.battle_player_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattlePlayerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup jumps out of this labeled block to the error path, with id still holding
    // the resource id being searched.
    missingId: {
      id = R.id.info_layout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.player_name;
      AppCompatTextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_score;
      AppCompatTextView playerScore = ViewBindings.findChildViewById(rootView, id);
      if (playerScore == null) {
        break missingId;
      }

      id = R.id.player_score_average;
      AppCompatTextView playerScoreAverage = ViewBindings.findChildViewById(rootView, id);
      if (playerScoreAverage == null) {
        break missingId;
      }

      id = R.id.player_time;
      AppCompatTextView playerTime = ViewBindings.findChildViewById(rootView, id);
      if (playerTime == null) {
        break missingId;
      }

      // Reached only after all five lookups return a view.
      return new BattlePlayerItemBinding((CardView) rootView, infoLayout, playerName, playerScore,
          playerScoreAverage, playerTime);
    }
    // getResourceName turns the numeric id into package:id/name form. A missing player_time view
    // yields a message ending in ":id/player_time"; an id with no resource name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
