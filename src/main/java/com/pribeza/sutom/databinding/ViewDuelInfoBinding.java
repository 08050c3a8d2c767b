/*
 * Binds the duel information layout. Its ConstraintLayout root holds a MotusLayout grid, a
 * LinearLayoutCompat info block and four text views: player icon, player name, score and time.
 * inflate creates the tree unattached and passes the root to bind. bind looks up all six children
 * in a fixed order and throws an exception naming the first missing id, so a partial layout never
 * yields a binding.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.MotusLayout;

public final class ViewDuelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  /**
   * Project view type found by id like the others. The layout must declare the element as
   * MotusLayout, or the generic lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final MotusLayout motusLayout;

  /**
   * Declared as a text view even though its name refers to an icon.
   */
  @NonNull
  public final AppCompatTextView playerIcon;

  @NonNull
  public final AppCompatTextView playerName;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final AppCompatTextView time;

  private ViewDuelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat infoLayout, @NonNull MotusLayout motusLayout,
      @NonNull AppCompatTextView playerIcon, @NonNull AppCompatTextView playerName,
      @NonNull AppCompatTextView score, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.motusLayout = motusLayout;
    this.playerIcon = playerIcon;
    this.playerName = playerName;
    this.score = score;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDuelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDuelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflated root is what bind receives. The parent is used only
    // to build layout params.
    View root = inflater.inflate(R.layout.view_duel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDuelInfoBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in this order: info_layout, motus_layout, player_icon, player_name, score, time.
    // If score and time are both absent, id is R.id.score when the block exits.
    missingId: {
      id = R.id.info_layout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.motus_layout;
      MotusLayout motusLayout = ViewBindings.findChildViewById(rootView, id);
      if (motusLayout == null) {
        break missingId;
      }

      id = R.id.player_icon;
      AppCompatTextView playerIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.player_name;
      AppCompatTextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.score;
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new ViewDuelInfoBinding((ConstraintLayout) rootView, infoLayout, motusLayout,
          playerIcon, playerName, score, time);
    }
    // Reached only by a break, so id names the first view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
