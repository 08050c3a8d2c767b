/*
 * Holds typed references to the root ConstraintLayout of the fragment_battle_dashboard layout and
 * sixteen views found below it, so callers reach them without doing their own id lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves each view by id in a
 * fixed order, then either hands them all to the private constructor or throws on the first id it
 * cannot find. An instance can only come out of a successful bind, so every public field is
 * non-null on any instance, and getRoot returns the tree that was bound.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.StatsCardView;

public final class FragmentBattleDashboardBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the exact view object passed to bind, narrowed
   * to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor from a lookup that returned
   * non-null, so callers never need null checks on these views.
   */
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ConstraintLayout battleHistoryButton;

  @NonNull
  public final AppCompatTextView battleHistorySubtitle;

  @NonNull
  public final AppCompatTextView battleHistoryTitle;

  @NonNull
  public final SwipeRefreshLayout duelSwipeRefreshLayout;

  @NonNull
  public final LinearLayoutCompat gameConfig;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final Spinner levelSpinner;

  @NonNull
  public final AppCompatTextView playButton;

  @NonNull
  public final AppCompatTextView playButtonFree;

  @NonNull
  public final LinearLayoutCompat playButtonLayout;

  @NonNull
  public final RecyclerView playersRecyclerView;

  @NonNull
  public final AppCompatImageView settingsIcon;

  /**
   * stats1 and stats2 share the StatsCardView type and are told apart only by the ids stats_1 and
   * stats_2 they are looked up with in bind.
   */
  @NonNull
  public final StatsCardView stats1;

  @NonNull
  public final StatsCardView stats2;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so that bind is the only path in: it is reached after all sixteen lookups have
   * succeeded, and it stores each argument as given.
   */
  private FragmentBattleDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ConstraintLayout battleHistoryButton,
      @NonNull AppCompatTextView battleHistorySubtitle,
      @NonNull AppCompatTextView battleHistoryTitle,
      @NonNull SwipeRefreshLayout duelSwipeRefreshLayout,
      @NonNull LinearLayoutCompat gameConfig, @NonNull Spinner languageSpinner,
      @NonNull Spinner levelSpinner, @NonNull AppCompatTextView playButton,
      @NonNull AppCompatTextView playButtonFree, @NonNull LinearLayoutCompat playButtonLayout,
      @NonNull RecyclerView playersRecyclerView, @NonNull AppCompatImageView settingsIcon,
      @NonNull StatsCardView stats1, @NonNull StatsCardView stats2,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.battleHistoryButton = battleHistoryButton;
    this.battleHistorySubtitle = battleHistorySubtitle;
    this.battleHistoryTitle = battleHistoryTitle;
    this.duelSwipeRefreshLayout = duelSwipeRefreshLayout;
    this.gameConfig = gameConfig;
    this.languageSpinner = languageSpinner;
    this.levelSpinner = levelSpinner;
    this.playButton = playButton;
    this.playButtonFree = playButtonFree;
    this.playButtonLayout = playButtonLayout;
    this.playersRecyclerView = playersRecyclerView;
    this.settingsIcon = settingsIcon;
    this.stats1 = stats1;
    this.stats2 = stats2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, the view that bind received, so callers adding it as
    // content get the views referenced by the fields.
    return rootView;
  }

  @NonNull
  public static FragmentBattleDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is left
    // detached; the caller must add or set it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root, while attaching is
    // always false here. With true, LayoutInflater would return the parent rather than the
    // inflated view, and bind would then be given the wrong root.
    View root = inflater.inflate(R.layout.fragment_battle_dashboard, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view makes this throw even though the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBattleDashboardBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order and the first miss ends the block. For example, if stats_1 and
    // title are both absent, only stats_1 is reported, because it is checked earlier.
    missingId: {
      // The id is stored before each lookup rather than after it, so at any break it still holds
      // the id whose lookup came back null.
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.battle_history_button;
      ConstraintLayout battleHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (battleHistoryButton == null) {
        break missingId;
      }

      id = R.id.battle_history_subtitle;
      AppCompatTextView battleHistorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (battleHistorySubtitle == null) {
        break missingId;
      }

      id = R.id.battle_history_title;
      AppCompatTextView battleHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (battleHistoryTitle == null) {
        break missingId;
      }

      id = R.id.duel_swipe_refresh_layout;
      SwipeRefreshLayout duelSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (duelSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.game_config;
      LinearLayoutCompat gameConfig = ViewBindings.findChildViewById(rootView, id);
      if (gameConfig == null) {
        break missingId;
      }

      id = R.id.language_spinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.level_spinner;
      Spinner levelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (levelSpinner == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatTextView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_button_free;
      AppCompatTextView playButtonFree = ViewBindings.findChildViewById(rootView, id);
      if (playButtonFree == null) {
        break missingId;
      }

      id = R.id.play_button_layout;
      LinearLayoutCompat playButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playButtonLayout == null) {
        break missingId;
      }

      id = R.id.players_recyclerView;
      RecyclerView playersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playersRecyclerView == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.stats_1;
      StatsCardView stats1 = ViewBindings.findChildViewById(rootView, id);
      if (stats1 == null) {
        break missingId;
      }

      id = R.id.stats_2;
      StatsCardView stats2 = ViewBindings.findChildViewById(rootView, id);
      if (stats2 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new FragmentBattleDashboardBinding((ConstraintLayout) rootView, backIcon,
          battleHistoryButton, battleHistorySubtitle, battleHistoryTitle, duelSwipeRefreshLayout,
          gameConfig, languageSpinner, levelSpinner, playButton, playButtonFree, playButtonLayout,
          playersRecyclerView, settingsIcon, stats1, stats2, title);
    }
    // getResourceName turns the numeric id into its full resource name, ending in id/ and the
    // entry, so a missing stats_2 is reported by a name ending in id/stats_2.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown at bind time rather than left as a null field, which stops a layout
    // that lacks a view from producing a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
