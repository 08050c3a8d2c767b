/*
 * Inflates the battle game layout and exposes its root FrameLayout and its one navigation host
 * container as typed fields. Both inflate overloads end in bind, the only place the fields are
 * looked up, so a binding holds the views found when it was built.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ActivityBattleGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView battleGameNavHostFragment;

  private ActivityBattleGameBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView battleGameNavHostFragment) {
    this.rootView = rootView;
    this.battleGameNavHostFragment = battleGameNavHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBattleGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBattleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root becomes the binding's root; attaching, when
    // asked, is done by hand next.
    View root = inflater.inflate(R.layout.activity_battle_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast fails with ClassCastException.
   */
  @NonNull
  public static ActivityBattleGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.battle_game_nav_host_fragment;
      FragmentContainerView battleGameNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      // A missing child jumps out of the labelled block to the throw, which names the missing ID
      // by its resource name.
      if (battleGameNavHostFragment == null) {
        break missingId;
      }

      return new ActivityBattleGameBinding((FrameLayout) rootView, battleGameNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
