/*
 * Holds typed references to the views of the fragment_profile_new layout, so callers reach each
 * one without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required view by id in a fixed order and hands them all to the private
 * constructor. bind throws a NullPointerException naming the first id it cannot find, so any
 * returned instance has every field set. The root must be a ConstraintLayout; it is kept as
 * rootView and also exposed as constraintLayout.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pribeza.sutom.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from; a new tree needs a new inflate or bind call.
 */
public final class FragmentProfileNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public constraintLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addFriendBtn;

  @NonNull
  public final AppCompatTextView battleUserBtn;

  @NonNull
  public final Space btnSpacer;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Filled from the root cast in bind rather than from an id lookup, so it is the view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutContent;

  @NonNull
  public final AppCompatTextView editBtn;

  @NonNull
  public final ViewPager languageViewPager;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it references, so those
   * views can be shown or hidden together.
   */
  @NonNull
  public final Group otherUserGroup;

  @NonNull
  public final AppCompatTextView playerBio;

  /**
   * Typed as a text view, not an image view, so its content is set as text or a text view
   * background.
   */
  @NonNull
  public final AppCompatTextView playerIcon;

  @NonNull
  public final FrameLayout playerIconLayout;

  @NonNull
  public final ProgressBar playerIconLoader;

  @NonNull
  public final AppCompatTextView playerInfo;

  @NonNull
  public final AppCompatTextView playerName;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument.
   */
  private FragmentProfileNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addFriendBtn, @NonNull AppCompatTextView battleUserBtn,
      @NonNull Space btnSpacer, @NonNull ImageView closeIcon, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutContent, @NonNull AppCompatTextView editBtn,
      @NonNull ViewPager languageViewPager, @NonNull Group otherUserGroup,
      @NonNull AppCompatTextView playerBio, @NonNull AppCompatTextView playerIcon,
      @NonNull FrameLayout playerIconLayout, @NonNull ProgressBar playerIconLoader,
      @NonNull AppCompatTextView playerInfo, @NonNull AppCompatTextView playerName) {
    this.rootView = rootView;
    this.addFriendBtn = addFriendBtn;
    this.battleUserBtn = battleUserBtn;
    this.btnSpacer = btnSpacer;
    this.closeIcon = closeIcon;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutContent = constraintLayoutContent;
    this.editBtn = editBtn;
    this.languageViewPager = languageViewPager;
    this.otherUserGroup = otherUserGroup;
    this.playerBio = playerBio;
    this.playerIcon = playerIcon;
    this.playerIconLayout = playerIconLayout;
    this.playerIconLoader = playerIconLoader;
    this.playerInfo = playerInfo;
    this.playerName = playerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root-level layout_ attributes have no container to
   * apply to.
   */
  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.fragment_profile_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout partway through, which throws ClassCastException if the
   * layout's root is another type.
   */
  @NonNull
  public static FragmentProfileNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that failed. For
    // example, if both edit_btn and player_name are absent, edit_btn is checked first and is the
    // one reported.
    missingId: {
      id = R.id.add_friend_btn;
      AppCompatTextView addFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFriendBtn == null) {
        break missingId;
      }

      id = R.id.battle_user_btn;
      AppCompatTextView battleUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (battleUserBtn == null) {
        break missingId;
      }

      id = R.id.btn_spacer;
      Space btnSpacer = ViewBindings.findChildViewById(rootView, id);
      if (btnSpacer == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this field, so id keeps the previous
      // value and nothing can be missing here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.constraint_layout_content;
      ConstraintLayout constraintLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContent == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      AppCompatTextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.language_viewPager;
      ViewPager languageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (languageViewPager == null) {
        break missingId;
      }

      id = R.id.other_user_group;
      Group otherUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (otherUserGroup == null) {
        break missingId;
      }

      id = R.id.player_bio;
      AppCompatTextView playerBio = ViewBindings.findChildViewById(rootView, id);
      if (playerBio == null) {
        break missingId;
      }

      id = R.id.player_icon;
      AppCompatTextView playerIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.player_icon_layout;
      FrameLayout playerIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerIconLayout == null) {
        break missingId;
      }

      id = R.id.player_icon_loader;
      ProgressBar playerIconLoader = ViewBindings.findChildViewById(rootView, id);
      if (playerIconLoader == null) {
        break missingId;
      }

      id = R.id.player_info;
      AppCompatTextView playerInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerInfo == null) {
        break missingId;
      }

      id = R.id.player_name;
      AppCompatTextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root is passed twice, once as rootView
      // and once as constraintLayout.
      return new FragmentProfileNewBinding((ConstraintLayout) rootView, addFriendBtn, battleUserBtn,
          btnSpacer, closeIcon, constraintLayout, constraintLayoutContent, editBtn,
          languageViewPager, otherUserGroup, playerBio, playerIcon, playerIconLayout,
          playerIconLoader, playerInfo, playerName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
