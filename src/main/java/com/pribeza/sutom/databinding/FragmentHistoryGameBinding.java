/*
 * Turns the history-game screen layout into one object that holds typed references to its root and
 * to twenty-one named child views, so callers never look views up by id themselves. Either inflate
 * entry point builds the view tree, then hands the root to bind. Bind finds every required child,
 * stopping at the first one that is absent. It then feeds the lot through the private constructor,
 * which stores each reference in a final field. No state is shared between instances beyond the
 * view tree each one wraps.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.AdBanner;
import com.pribeza.sutom.presentation.components.CreditsView;
import com.pribeza.sutom.presentation.components.ErrorView;
import com.pribeza.sutom.presentation.components.GameRewardView;
import com.pribeza.sutom.presentation.components.MotusInput;
import com.pribeza.sutom.presentation.components.MotusLayout;
import com.pribeza.sutom.presentation.components.NoCreditsDialogView;
import com.pribeza.sutom.presentation.components.SuggestionView;
import com.pribeza.sutom.presentation.components.SutomAdButton;
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeDialog;
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeView;

/**
 * Immutable holder: every field is final and set once in the constructor, so a binding stays tied
 * to the single view tree it was built from.
 */
public final class FragmentHistoryGameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type from
   * View to ConstraintLayout for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdBanner adBanner;

  @NonNull
  public final ProgressBar adLoader;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final CreditsView creditsView;

  @NonNull
  public final DailyThemeDialog dailyThemeDialog;

  @NonNull
  public final FrameLayout dailyThemeDialogLayout;

  @NonNull
  public final DailyThemeView dailyThemeView;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final GameRewardView gameRewardLayout;

  @NonNull
  public final FrameLayout gridLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ErrorView loadingErrorLayout;

  @NonNull
  public final MotusInput motusInput;

  /**
   * Typed as plain View, so any view class carrying this id in the layout satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View motusInputFilter;

  @NonNull
  public final MotusLayout motusLayout;

  @NonNull
  public final NoCreditsDialogView noCreditsDialogView;

  @NonNull
  public final AppCompatTextView resultContinueButton;

  @NonNull
  public final SuggestionView suggestionView;

  @NonNull
  public final AppCompatTextView titleMessage;

  @NonNull
  public final SutomAdButton viewAdButton;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null before calling here.
   */
  private FragmentHistoryGameBinding(@NonNull ConstraintLayout rootView, @NonNull AdBanner adBanner,
      @NonNull ProgressBar adLoader, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView backgroundImage, @NonNull CreditsView creditsView,
      @NonNull DailyThemeDialog dailyThemeDialog, @NonNull FrameLayout dailyThemeDialogLayout,
      @NonNull DailyThemeView dailyThemeView, @NonNull AppCompatTextView errorMessage,
      @NonNull GameRewardView gameRewardLayout, @NonNull FrameLayout gridLayout,
      @NonNull ProgressBar loader, @NonNull ErrorView loadingErrorLayout,
      @NonNull MotusInput motusInput, @NonNull View motusInputFilter,
      @NonNull MotusLayout motusLayout, @NonNull NoCreditsDialogView noCreditsDialogView,
      @NonNull AppCompatTextView resultContinueButton, @NonNull SuggestionView suggestionView,
      @NonNull AppCompatTextView titleMessage, @NonNull SutomAdButton viewAdButton) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adLoader = adLoader;
    this.backIcon = backIcon;
    this.backgroundImage = backgroundImage;
    this.creditsView = creditsView;
    this.dailyThemeDialog = dailyThemeDialog;
    this.dailyThemeDialogLayout = dailyThemeDialogLayout;
    this.dailyThemeView = dailyThemeView;
    this.errorMessage = errorMessage;
    this.gameRewardLayout = gameRewardLayout;
    this.gridLayout = gridLayout;
    this.loader = loader;
    this.loadingErrorLayout = loadingErrorLayout;
    this.motusInput = motusInput;
    this.motusInputFilter = motusInputFilter;
    this.motusLayout = motusLayout;
    this.noCreditsDialogView = noCreditsDialogView;
    this.resultContinueButton = resultContinueButton;
    this.suggestionView = suggestionView;
    this.titleMessage = titleMessage;
    this.viewAdButton = viewAdButton;
  }

  /**
   * Returns the same root view that was passed to bind, not a copy, so changes made through it
   * show on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching: the caller gets a detached tree and must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of the parent, which bind needs; the parent still supplies layout parameters when it is
    // non-null.
    View root = inflater.inflate(R.layout.fragment_history_game, parent, false);
    // When attachToParent is true, parent must be non-null, because a null parent makes addView
    // throw NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryGameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in declaration order, so only the first absent view is reported; a second
    // missing view surfaces only after the first one is restored.
    missingId: {
      id = R.id.adBanner;
      // Searches the descendants of rootView for the id and returns null when none matches; the
      // result is cast to the declared type on assignment.
      AdBanner adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ad_loader;
      ProgressBar adLoader = ViewBindings.findChildViewById(rootView, id);
      if (adLoader == null) {
        break missingId;
      }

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

      id = R.id.daily_theme_dialog;
      DailyThemeDialog dailyThemeDialog = ViewBindings.findChildViewById(rootView, id);
      if (dailyThemeDialog == null) {
        break missingId;
      }

      id = R.id.daily_theme_dialog_layout;
      FrameLayout dailyThemeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyThemeDialogLayout == null) {
        break missingId;
      }

      id = R.id.daily_theme_view;
      DailyThemeView dailyThemeView = ViewBindings.findChildViewById(rootView, id);
      if (dailyThemeView == null) {
        break missingId;
      }

      id = R.id.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.game_reward_layout;
      GameRewardView gameRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardLayout == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      FrameLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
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

      id = R.id.motus_input_filter;
      View motusInputFilter = ViewBindings.findChildViewById(rootView, id);
      if (motusInputFilter == null) {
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

      id = R.id.result_continue_button;
      AppCompatTextView resultContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (resultContinueButton == null) {
        break missingId;
      }

      id = R.id.suggestion_view;
      SuggestionView suggestionView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionView == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      id = R.id.view_ad_button;
      SutomAdButton viewAdButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAdButton == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; if the root is not a ConstraintLayout,
      // this cast throws ClassCastException rather than the missing-view error.
      return new FragmentHistoryGameBinding((ConstraintLayout) rootView, adBanner, adLoader,
          backIcon, backgroundImage, creditsView, dailyThemeDialog, dailyThemeDialogLayout,
          dailyThemeView, errorMessage, gameRewardLayout, gridLayout, loader, loadingErrorLayout,
          motusInput, motusInputFilter, motusLayout, noCreditsDialogView, resultContinueButton,
          suggestionView, titleMessage, viewAdButton);
    }
    // Turns the int id back into its full resource name, for example a name ending in id/ad_loader
    // when the ad loader was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing required views are reported as NullPointerException, so callers see the failure at
    // bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
