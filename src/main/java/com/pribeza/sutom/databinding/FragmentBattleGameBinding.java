/*
 * Wraps the fragment_battle_game layout: its root ConstraintLayout and nineteen views found by id
 * below it, five of them custom component types from the presentation package. The inflate
 * overloads create the tree and pass it to bind, which performs each lookup in field order and
 * constructs the instance only when all nineteen are found. Otherwise it throws with the name of
 * the first missing id, so any instance has every public field set and getRoot returns the tree
 * that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.CreditsView;
import com.pribeza.sutom.presentation.components.ErrorView;
import com.pribeza.sutom.presentation.components.MotusInput;
import com.pribeza.sutom.presentation.components.MotusLayout;
import com.pribeza.sutom.presentation.components.NoCreditsDialogView;

public final class FragmentBattleGameBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to ConstraintLayout; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and assigned once from a non-null lookup, so a built binding never
   * exposes a null view.
   */
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * The lookup for this field and the other component types relies on findChildViewById's generic
   * return type. If a view with the matching id is of another class, assigning it throws
   * ClassCastException in bind instead of producing the missing-view error.
   */
  @NonNull
  public final CreditsView creditsView;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final LinearLayoutCompat finalGameInfo;

  @NonNull
  public final AppCompatTextView finalScore;

  @NonNull
  public final AppCompatTextView finalTime;

  @NonNull
  public final FrameLayout gridLayout;

  @NonNull
  public final LinearLayoutCompat infoBar;

  @NonNull
  public final AppCompatTextView infoLanguage;

  @NonNull
  public final AppCompatTextView infoLevel;

  /**
   * Several ids here, such as back_icon, loader, timer and title_message, are also used by other
   * layouts. Each binding searches only under its own root, so the same id in another layout does
   * not affect this lookup.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ErrorView loadingErrorLayout;

  @NonNull
  public final MotusInput motusInput;

  @NonNull
  public final MotusLayout motusLayout;

  @NonNull
  public final NoCreditsDialogView noCreditsDialogView;

  @NonNull
  public final AppCompatTextView resultCardView;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Private; bind is the only caller and passes it twenty non-null views, which it stores in the
   * matching fields.
   */
  private FragmentBattleGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView backgroundImage,
      @NonNull CreditsView creditsView, @NonNull AppCompatTextView errorMessage,
      @NonNull LinearLayoutCompat finalGameInfo, @NonNull AppCompatTextView finalScore,
      @NonNull AppCompatTextView finalTime, @NonNull FrameLayout gridLayout,
      @NonNull LinearLayoutCompat infoBar, @NonNull AppCompatTextView infoLanguage,
      @NonNull AppCompatTextView infoLevel, @NonNull ProgressBar loader,
      @NonNull ErrorView loadingErrorLayout, @NonNull MotusInput motusInput,
      @NonNull MotusLayout motusLayout, @NonNull NoCreditsDialogView noCreditsDialogView,
      @NonNull AppCompatTextView resultCardView, @NonNull AppCompatTextView timer,
      @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backgroundImage = backgroundImage;
    this.creditsView = creditsView;
    this.errorMessage = errorMessage;
    this.finalGameInfo = finalGameInfo;
    this.finalScore = finalScore;
    this.finalTime = finalTime;
    this.gridLayout = gridLayout;
    this.infoBar = infoBar;
    this.infoLanguage = infoLanguage;
    this.infoLevel = infoLevel;
    this.loader = loader;
    this.loadingErrorLayout = loadingErrorLayout;
    this.motusInput = motusInput;
    this.motusLayout = motusLayout;
    this.noCreditsDialogView = noCreditsDialogView;
    this.resultCardView = resultCardView;
    this.timer = timer;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same object, the root that was bound.
    return rootView;
  }

  @NonNull
  public static FragmentBattleGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither gives the root a parent's layout params nor attaches it; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the inflated root, which is what
    // bind needs, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_battle_game, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBattleGameBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Ids are checked from back_icon through title_message in field order; if motus_input and
    // timer are both absent, only motus_input is reported, because it comes first.
    missingId: {
      // Setting the id before each lookup lets the code after the block report whichever lookup
      // failed.
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.credits_view;
      CreditsView creditsView = ViewBindings.findChildViewById(rootView, id);
      if (creditsView == null) {
        break missingId;
      }

      id = R.id.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.final_game_info;
      LinearLayoutCompat finalGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (finalGameInfo == null) {
        break missingId;
      }

      id = R.id.final_score;
      AppCompatTextView finalScore = ViewBindings.findChildViewById(rootView, id);
      if (finalScore == null) {
        break missingId;
      }

      id = R.id.final_time;
      AppCompatTextView finalTime = ViewBindings.findChildViewById(rootView, id);
      if (finalTime == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      FrameLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.info_bar;
      LinearLayoutCompat infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.info_language;
      AppCompatTextView infoLanguage = ViewBindings.findChildViewById(rootView, id);
      if (infoLanguage == null) {
        break missingId;
      }

      id = R.id.info_level;
      AppCompatTextView infoLevel = ViewBindings.findChildViewById(rootView, id);
      if (infoLevel == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loading_error_layout;
      ErrorView loadingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorLayout == null) {
        break missingId;
      }

      id = R.id.motus_input;
      MotusInput motusInput = ViewBindings.findChildViewById(rootView, id);
      if (motusInput == null) {
        break missingId;
      }

      id = R.id.motus_layout;
      MotusLayout motusLayout = ViewBindings.findChildViewById(rootView, id);
      if (motusLayout == null) {
        break missingId;
      }

      id = R.id.no_credits_dialog_view;
      NoCreditsDialogView noCreditsDialogView = ViewBindings.findChildViewById(rootView, id);
      if (noCreditsDialogView == null) {
        break missingId;
      }

      id = R.id.result_card_view;
      AppCompatTextView resultCardView = ViewBindings.findChildViewById(rootView, id);
      if (resultCardView == null) {
        break missingId;
      }

      id = R.id.timer;
      AppCompatTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root must also be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new FragmentBattleGameBinding((ConstraintLayout) rootView, backIcon, backgroundImage,
          creditsView, errorMessage, finalGameInfo, finalScore, finalTime, gridLayout, infoBar,
          infoLanguage, infoLevel, loader, loadingErrorLayout, motusInput, motusLayout,
          noCreditsDialogView, resultCardView, timer, titleMessage);
    }
    // The numeric id is turned into its full resource name, ending in id/ and the entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that no binding with an absent view is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
