/*
 * Wraps the fragment_battles layout: its root ConstraintLayout and five views found by id below
 * it. Both inflate overloads produce the view tree and hand it to bind. bind looks up each id in
 * field order and builds the instance only if all five exist, so every public field is non-null
 * and getRoot returns the bound root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class FragmentBattlesBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView homeBattleList;

  @NonNull
  public final SwipeRefreshLayout homeBattleListRefresh;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Only bind calls this, after every lookup has returned a view; each argument is stored
   * unchanged.
   */
  private FragmentBattlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull RecyclerView homeBattleList,
      @NonNull SwipeRefreshLayout homeBattleListRefresh, @NonNull ProgressBar loader,
      @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.homeBattleList = homeBattleList;
    this.homeBattleListRefresh = homeBattleListRefresh;
    this.loader = loader;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller must add the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so it returns the inflated root for bind, and
    // a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_battles, parent, false);
    // A true attachToParent needs a non-null parent; with null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattlesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Checked order is back_icon, home_battle_list, home_battle_list_refresh, loader,
    // title_message. If loader and title_message are both absent, loader is the one reported.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.home_battle_list;
      RecyclerView homeBattleList = ViewBindings.findChildViewById(rootView, id);
      if (homeBattleList == null) {
        break missingId;
      }

      id = R.id.home_battle_list_refresh;
      SwipeRefreshLayout homeBattleListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeBattleListRefresh == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentBattlesBinding((ConstraintLayout) rootView, backIcon, homeBattleList,
          homeBattleListRefresh, loader, titleMessage);
    }
    // Produces the full resource name of the failing id, ending in id/ and the entry, so the error
    // names the view instead of giving its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
