/*
 * Maps the battle actions item layout to typed references for its title and subtitle text, chevron
 * icon, progress loader, rocket text, and three buttons. The find-battle button is itself a
 * ConstraintLayout. The inflate overloads inflate the layout with or without a parent and then
 * call bind. bind looks up the eight children in a fixed order and stops at the first one that is
 * missing. It then throws a NullPointerException that carries that id's resource name, so a layout
 * that lacks several ids reports only the earliest one in that order.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class BattleActionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView battleFindSubtitle;

  @NonNull
  public final AppCompatTextView battleFindTitle;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatTextView createGroupButton;

  /**
   * Typed as a ConstraintLayout, not a text view, so callers that change it must treat it as a
   * container holding other views.
   */
  @NonNull
  public final ConstraintLayout findBattleButton;

  @NonNull
  public final AppCompatTextView inviteFriendButton;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatTextView rocket;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private BattleActionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView battleFindSubtitle, @NonNull AppCompatTextView battleFindTitle,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatTextView createGroupButton,
      @NonNull ConstraintLayout findBattleButton, @NonNull AppCompatTextView inviteFriendButton,
      @NonNull ProgressBar loader, @NonNull AppCompatTextView rocket) {
    this.rootView = rootView;
    this.battleFindSubtitle = battleFindSubtitle;
    this.battleFindTitle = battleFindTitle;
    this.chevron = chevron;
    this.createGroupButton = createGroupButton;
    this.findBattleButton = findBattleButton;
    this.inviteFriendButton = inviteFriendButton;
    this.loader = loader;
    this.rocket = rocket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleActionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no container, for example when the root is set as
    // content or added somewhere else later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleActionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout root and
    // not the parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.battle_actions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleActionsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters. Every local must be found
    // before the constructor runs.
    missingId: {
      // Example: if the subtitle is found but battle_find_title is absent, id becomes
      // R.id.battle_find_title, the break follows, and chevron and the later ids are never looked
      // up.
      id = R.id.battle_find_subtitle;
      AppCompatTextView battleFindSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (battleFindSubtitle == null) {
        break missingId;
      }

      id = R.id.battle_find_title;
      AppCompatTextView battleFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (battleFindTitle == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.create_group_button;
      AppCompatTextView createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.find_battle_button;
      ConstraintLayout findBattleButton = ViewBindings.findChildViewById(rootView, id);
      if (findBattleButton == null) {
        break missingId;
      }

      id = R.id.invite_friend_button;
      AppCompatTextView inviteFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendButton == null) {
        break missingId;
      }

      id = R.id.loader;
      // findChildViewById is generic, so the declared ProgressBar type sets the cast. A view with
      // this id but a different class fails with ClassCastException, not with the missing-id
      // error.
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rocket;
      AppCompatTextView rocket = ViewBindings.findChildViewById(rootView, id);
      if (rocket == null) {
        break missingId;
      }

      // Only the root is cast explicitly. It must be a ConstraintLayout, or this line throws after
      // all the lookups have already succeeded.
      return new BattleActionsItemBinding((ConstraintLayout) rootView, battleFindSubtitle,
          battleFindTitle, chevron, createGroupButton, findBattleButton, inviteFriendButton, loader,
          rocket);
    }
    // Reached only through a break. id then holds the last id assigned, which is the id of the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
