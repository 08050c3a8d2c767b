/*
 * Holds typed references to the views of the fragment_public_profile layout, so callers reach each
 * one by field. Both inflate overloads build the view tree and pass its root to bind. bind
 * searches for nineteen views by id in a fixed order and builds the binding only if all are found.
 * Otherwise it throws a NullPointerException that names the first missing id. It needs the layout
 * root to be a ConstraintLayout, which getRoot later returns.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.HorizontalStatsTileView;
import com.pribeza.sutom.presentation.components.SutomButton;

/**
 * Every field is final and set once in the private constructor, so an instance always refers to
 * the same views; a new view tree needs a new inflate or bind call.
 */
public final class FragmentPublicProfileBinding implements ViewBinding {
  /**
   * Not found by id: this is the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bioTextView;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final SutomButton followButton;

  @NonNull
  public final AppCompatTextView followersCount;

  /**
   * The count and title views for followers and following sit beside these layouts as separate
   * fields, so each can be reached directly without walking the layout's children.
   */
  @NonNull
  public final LinearLayoutCompat followersLayout;

  @NonNull
  public final AppCompatTextView followersTitle;

  @NonNull
  public final AppCompatTextView followingCount;

  @NonNull
  public final LinearLayoutCompat followingLayout;

  @NonNull
  public final AppCompatTextView followingTitle;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final AppCompatTextView historyTextView;

  @NonNull
  public final ProgressBar loader;

  /**
   * Typed as a text view although named as a picture, so its content is set the way a text view's
   * is.
   */
  @NonNull
  public final AppCompatTextView profilePicture;

  @NonNull
  public final FrameLayout profilePictureLayout;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final HorizontalStatsTileView stats;

  @NonNull
  public final AppCompatTextView statsTextView;

  @NonNull
  public final AppCompatTextView titleMessage;

  @NonNull
  public final AppCompatTextView username;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentPublicProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bioTextView, @NonNull AppCompatImageView endIcon,
      @NonNull SutomButton followButton, @NonNull AppCompatTextView followersCount,
      @NonNull LinearLayoutCompat followersLayout, @NonNull AppCompatTextView followersTitle,
      @NonNull AppCompatTextView followingCount, @NonNull LinearLayoutCompat followingLayout,
      @NonNull AppCompatTextView followingTitle, @NonNull RecyclerView historyRecyclerView,
      @NonNull AppCompatTextView historyTextView, @NonNull ProgressBar loader,
      @NonNull AppCompatTextView profilePicture, @NonNull FrameLayout profilePictureLayout,
      @NonNull AppCompatImageView startIcon, @NonNull HorizontalStatsTileView stats,
      @NonNull AppCompatTextView statsTextView, @NonNull AppCompatTextView titleMessage,
      @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.bioTextView = bioTextView;
    this.endIcon = endIcon;
    this.followButton = followButton;
    this.followersCount = followersCount;
    this.followersLayout = followersLayout;
    this.followersTitle = followersTitle;
    this.followingCount = followingCount;
    this.followingLayout = followingLayout;
    this.followingTitle = followingTitle;
    this.historyRecyclerView = historyRecyclerView;
    this.historyTextView = historyTextView;
    this.loader = loader;
    this.profilePicture = profilePicture;
    this.profilePictureLayout = profilePictureLayout;
    this.startIcon = startIcon;
    this.stats = stats;
    this.statsTextView = statsTextView;
    this.titleMessage = titleMessage;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root's layout_ attributes are not turned into layout params
   * by any container.
   */
  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, parent.addView is called and
   * needs a real parent.
   */
  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout's root, not the parent,
    // which bind relies on. A non-null parent still lets the inflater give the root layout params
    // suited to that parent, and attaching happens afterwards.
    View root = inflater.inflate(R.layout.fragment_public_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the lookups, the cast of rootView to ConstraintLayout happens only at the end. A root
   * of another type therefore passes all lookups and then fails with ClassCastException.
   */
  @NonNull
  public static FragmentPublicProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each search, so a break leaves it on the view that was not found. If
    // loader and username are both absent, loader comes first in this order and is the one
    // reported.
    missingId: {
      id = R.id.bio_textView;
      AppCompatTextView bioTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioTextView == null) {
        break missingId;
      }

      id = R.id.end_icon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.follow_button;
      SutomButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followers_count;
      AppCompatTextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.followers_layout;
      LinearLayoutCompat followersLayout = ViewBindings.findChildViewById(rootView, id);
      if (followersLayout == null) {
        break missingId;
      }

      id = R.id.followers_title;
      AppCompatTextView followersTitle = ViewBindings.findChildViewById(rootView, id);
      if (followersTitle == null) {
        break missingId;
      }

      id = R.id.following_count;
      AppCompatTextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.following_layout;
      LinearLayoutCompat followingLayout = ViewBindings.findChildViewById(rootView, id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.following_title;
      AppCompatTextView followingTitle = ViewBindings.findChildViewById(rootView, id);
      if (followingTitle == null) {
        break missingId;
      }

      id = R.id.history_recyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_textView;
      AppCompatTextView historyTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyTextView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      AppCompatTextView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profile_picture_layout;
      FrameLayout profilePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureLayout == null) {
        break missingId;
      }

      id = R.id.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The id and the field share the name stats; the view is typed as HorizontalStatsTileView.
      id = R.id.stats;
      HorizontalStatsTileView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.stats_textView;
      AppCompatTextView statsTextView = ViewBindings.findChildViewById(rootView, id);
      if (statsTextView == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed, so every argument is non-null.
      return new FragmentPublicProfileBinding((ConstraintLayout) rootView, bioTextView, endIcon,
          followButton, followersCount, followersLayout, followersTitle, followingCount,
          followingLayout, followingTitle, historyRecyclerView, historyTextView, loader,
          profilePicture, profilePictureLayout, startIcon, stats, statsTextView, titleMessage,
          username);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
