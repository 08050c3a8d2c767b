/*
 * Binds the player search layout: a ConstraintLayout root holding a HeaderCancelableSearch header
 * and a RecyclerView list, both required. Either inflate overload leads to bind. bind checks the
 * header first, then the list, and throws a NullPointerException with the resource name of the
 * first one that is absent.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.HeaderCancelableSearch;

public final class FragmentPlayerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderCancelableSearch headerSearch;

  @NonNull
  public final RecyclerView playerList;

  private FragmentPlayerSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderCancelableSearch headerSearch, @NonNull RecyclerView playerList) {
    this.rootView = rootView;
    this.headerSearch = headerSearch;
    this.playerList = playerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a true attachToParent adds it afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both views are missing, header_search is reported because it is checked first; once it is
    // restored, a later bind reports player_list.
    missingId: {
      id = R.id.header_search;
      HeaderCancelableSearch headerSearch = ViewBindings.findChildViewById(rootView, id);
      if (headerSearch == null) {
        break missingId;
      }

      id = R.id.player_list;
      RecyclerView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      // Only the root is cast, and it must really be a ConstraintLayout or this line throws
      // ClassCastException.
      return new FragmentPlayerSearchBinding((ConstraintLayout) rootView, headerSearch, playerList);
    }
    // getResourceName turns the numeric id left by the break into its readable package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
