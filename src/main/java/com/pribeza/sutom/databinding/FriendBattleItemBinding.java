/*
 * Wraps a friend_battle_item layout whose root is itself a SelectableItemView and which has no
 * child views bound, so the binding is just a typed handle on that root.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.SelectableItemView;

public final class FriendBattleItemBinding implements ViewBinding {
  @NonNull
  private final SelectableItemView rootView;

  private FriendBattleItemBinding(@NonNull SelectableItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SelectableItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendBattleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendBattleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_battle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendBattleItemBinding bind(@NonNull View rootView) {
    // bind does no id lookups. Its only checks are this explicit null test and the cast below,
    // which throws ClassCastException if the root is some other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FriendBattleItemBinding((SelectableItemView) rootView);
  }
}
