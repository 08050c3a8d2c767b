/*
 * Holds typed references to the views of the home_battle_item layout: a title, an action button, a
 * battle icon, and an icon, name and score view for each of two players. Both inflate overloads
 * end in bind, which may also be called directly on a view that is already inflated. bind looks up
 * every child by id and calls the private constructor only after all of them are found. A failed
 * lookup ends with an exception that names the missing id, so a returned instance always has all
 * nine view fields set.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class HomeBattleItemBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so binding a root of any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionButton;

  @NonNull
  public final AppCompatImageView battleIcon;

  @NonNull
  public final AppCompatTextView player1Icon;

  @NonNull
  public final AppCompatTextView player1Name;

  @NonNull
  public final AppCompatTextView player1Score;

  @NonNull
  public final AppCompatTextView player2Icon;

  @NonNull
  public final AppCompatTextView player2Name;

  @NonNull
  public final AppCompatTextView player2Score;

  @NonNull
  public final AppCompatTextView titleTextView;

  private HomeBattleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionButton, @NonNull AppCompatImageView battleIcon,
      @NonNull AppCompatTextView player1Icon, @NonNull AppCompatTextView player1Name,
      @NonNull AppCompatTextView player1Score, @NonNull AppCompatTextView player2Icon,
      @NonNull AppCompatTextView player2Name, @NonNull AppCompatTextView player2Score,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.battleIcon = battleIcon;
    this.player1Icon = player1Icon;
    this.player1Name = player1Name;
    this.player1Score = player1Score;
    this.player2Icon = player2Icon;
    this.player2Name = player2Name;
    this.player2Score = player2Score;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBattleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBattleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens in the explicit addView below, so the root is added at most once. When
    // attachToParent is true, the caller must pass a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.home_battle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBattleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path, and id keeps the last id
    // tried. For example, if both player1_name and title_textView are absent, the block exits at
    // player1_name, and only that name is reported.
    missingId: {
      id = R.id.action_button;
      AppCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.battle_icon;
      AppCompatImageView battleIcon = ViewBindings.findChildViewById(rootView, id);
      if (battleIcon == null) {
        break missingId;
      }

      id = R.id.player1_icon;
      AppCompatTextView player1Icon = ViewBindings.findChildViewById(rootView, id);
      if (player1Icon == null) {
        break missingId;
      }

      id = R.id.player1_name;
      AppCompatTextView player1Name = ViewBindings.findChildViewById(rootView, id);
      if (player1Name == null) {
        break missingId;
      }

      id = R.id.player1_score;
      AppCompatTextView player1Score = ViewBindings.findChildViewById(rootView, id);
      if (player1Score == null) {
        break missingId;
      }

      id = R.id.player2_icon;
      AppCompatTextView player2Icon = ViewBindings.findChildViewById(rootView, id);
      if (player2Icon == null) {
        break missingId;
      }

      id = R.id.player2_name;
      AppCompatTextView player2Name = ViewBindings.findChildViewById(rootView, id);
      if (player2Name == null) {
        break missingId;
      }

      id = R.id.player2_score;
      AppCompatTextView player2Score = ViewBindings.findChildViewById(rootView, id);
      if (player2Score == null) {
        break missingId;
      }

      id = R.id.title_textView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded.
      return new HomeBattleItemBinding((ConstraintLayout) rootView, actionButton, battleIcon,
          player1Icon, player1Name, player1Score, player2Icon, player2Name, player2Score,
          titleTextView);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
