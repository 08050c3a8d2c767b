/*
 * Binds the battle_title_item layout, a ConstraintLayout root holding one AppCompatTextView found
 * under the battle_section_title id. Inflating always goes through bind, so a binding exists only
 * when that child is present.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class BattleTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView battleSectionTitle;

  private BattleTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView battleSectionTitle) {
    this.rootView = rootView;
    this.battleSectionTitle = battleSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent at most once, by the
    // branch below.
    View root = inflater.inflate(R.layout.battle_title_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleTitleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A lookup failure leaves id set to battle_section_title for the error message.
    missingId: {
      id = R.id.battle_section_title;
      AppCompatTextView battleSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (battleSectionTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which getRoot then returns with that static type.
      return new BattleTitleItemBinding((ConstraintLayout) rootView, battleSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
