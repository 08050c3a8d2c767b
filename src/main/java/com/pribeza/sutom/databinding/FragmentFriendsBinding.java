/*
 * Resolves the seven child views of the friends layout and keeps them in final fields: two
 * RecyclerView lists, a TabLayout, a HeaderSearch, two texts and a ConstraintLayout Group. Both
 * inflate overloads pass the inflated root to bind, so an instance exists only if the layout
 * carries every id. Otherwise the first absent id in bind's fixed order is reported in a
 * NullPointerException.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.HeaderSearch;

public final class FragmentFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyDescription;

  /**
   * A Group is a ConstraintLayout helper whose visibility is applied to the views it references,
   * so one change shows or hides them together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatTextView emptyTitle;

  @NonNull
  public final RecyclerView followersList;

  @NonNull
  public final RecyclerView followingList;

  @NonNull
  public final HeaderSearch searchHeader;

  @NonNull
  public final TabLayout tablayout;

  private FragmentFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyDescription, @NonNull Group emptyGroup,
      @NonNull AppCompatTextView emptyTitle, @NonNull RecyclerView followersList,
      @NonNull RecyclerView followingList, @NonNull HeaderSearch searchHeader,
      @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.emptyDescription = emptyDescription;
    this.emptyGroup = emptyGroup;
    this.emptyTitle = emptyTitle;
    this.followersList = followersList;
    this.followingList = followingList;
    this.searchHeader = searchHeader;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params come from a container and nothing is attached;
   * the caller places the root itself.
   */
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attaching happens once, in the next step; parent still
    // supplies layout params. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.empty_description;
      AppCompatTextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.empty_title;
      AppCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.followers_list;
      RecyclerView followersList = ViewBindings.findChildViewById(rootView, id);
      if (followersList == null) {
        break missingId;
      }

      id = R.id.following_list;
      RecyclerView followingList = ViewBindings.findChildViewById(rootView, id);
      if (followingList == null) {
        break missingId;
      }

      id = R.id.search_header;
      // The lookup's result is cast to HeaderSearch on assignment, so a view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      HeaderSearch searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // This cast runs only after all seven children were found, and it fails if the top view is
      // not a ConstraintLayout.
      return new FragmentFriendsBinding((ConstraintLayout) rootView, emptyDescription, emptyGroup,
          emptyTitle, followersList, followingList, searchHeader, tablayout);
    }
    // With both following_list and tablayout absent, the message names following_list, because it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
