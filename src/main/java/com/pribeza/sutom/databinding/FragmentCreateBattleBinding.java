/*
 * Holds typed references to the fragment_create_battle layout's root ConstraintLayout and nine
 * child views. These mix AppCompat text and image views with the project components
 * SpinnerItemView, SutomInput and NavigationItemView. inflate builds the tree and hands it to
 * bind, which finds each child by id in field order and builds the instance only when all nine are
 * present. The instance never changes after construction.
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
import com.pribeza.sutom.presentation.components.NavigationItemView;
import com.pribeza.sutom.presentation.components.SpinnerItemView;
import com.pribeza.sutom.presentation.components.SutomInput;

public final class FragmentCreateBattleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Typed as AppCompatTextView, so only TextView and View methods are available on it without a
   * cast.
   */
  @NonNull
  public final AppCompatTextView createBattleButton;

  /**
   * difficulty and language share the SpinnerItemView type; they are told apart only by the ids
   * looked up in bind.
   */
  @NonNull
  public final SpinnerItemView difficulty;

  @NonNull
  public final AppCompatTextView groupName;

  @NonNull
  public final AppCompatTextView groupPlayers;

  @NonNull
  public final SutomInput input;

  @NonNull
  public final SpinnerItemView language;

  @NonNull
  public final NavigationItemView players;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Parameter order matches the lookup order in bind, which is the only caller.
   */
  private FragmentCreateBattleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView createBattleButton,
      @NonNull SpinnerItemView difficulty, @NonNull AppCompatTextView groupName,
      @NonNull AppCompatTextView groupPlayers, @NonNull SutomInput input,
      @NonNull SpinnerItemView language, @NonNull NavigationItemView players,
      @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.createBattleButton = createBattleButton;
    this.difficulty = difficulty;
    this.groupName = groupName;
    this.groupPlayers = groupPlayers;
    this.input = input;
    this.language = language;
    this.players = players;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBattleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
    // the inflated root, and bind must receive the root. When a parent is given it only shapes
    // layout params, and addView does the attaching.
    View root = inflater.inflate(R.layout.fragment_create_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBattleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block and is reported.
    int id;
    // A break from any of the nine checks skips the return and leaves id on the first absent view.
    // With input and players both absent, the error names input.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.create_battle_button;
      AppCompatTextView createBattleButton = ViewBindings.findChildViewById(rootView, id);
      if (createBattleButton == null) {
        break missingId;
      }

      id = R.id.difficulty;
      SpinnerItemView difficulty = ViewBindings.findChildViewById(rootView, id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.group_name;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_players;
      AppCompatTextView groupPlayers = ViewBindings.findChildViewById(rootView, id);
      if (groupPlayers == null) {
        break missingId;
      }

      id = R.id.input;
      // SutomInput comes from a generic lookup, so a view of another class under input fails with
      // ClassCastException on this line, not with the missing-view error.
      SutomInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.language;
      SpinnerItemView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.players;
      NavigationItemView players = ViewBindings.findChildViewById(rootView, id);
      if (players == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentCreateBattleBinding((ConstraintLayout) rootView, backIcon,
          createBattleButton, difficulty, groupName, groupPlayers, input, language, players,
          titleMessage);
    }
    // Only the first absent id is reported, in the package:type/entry form getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
