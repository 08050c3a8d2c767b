/*
 * Inflates the fragment_daily layout and holds typed references to thirty-four of its views, so a
 * screen can reach them without repeated lookups. inflate builds the view tree without attaching
 * it, optionally adds it to a parent, and hands the root to bind. bind looks up every id in a
 * fixed order and builds the binding only when all of them are present. The first absent id stops
 * the search and is reported by resource name in a NullPointerException. All references are final
 * and set once in the private constructor, and each was found under the root passed to bind.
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
import com.pribeza.sutom.presentation.components.AdBanner;
import com.pribeza.sutom.presentation.components.CreditsView;
import com.pribeza.sutom.presentation.components.ErrorView;
import com.pribeza.sutom.presentation.components.GameRewardView;
import com.pribeza.sutom.presentation.components.MotusInput;
import com.pribeza.sutom.presentation.components.MotusLayout;
import com.pribeza.sutom.presentation.components.NoCreditsDialogView;
import com.pribeza.sutom.presentation.components.RatingBar;
import com.pribeza.sutom.presentation.components.ResultCardView;
import com.pribeza.sutom.presentation.components.SuggestionView;
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeDialog;
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeView;

public final class FragmentDailyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed root to ConstraintLayout,
   * so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdBanner adBanner;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final FrameLayout backIconLayout;

  /**
   * Declared as plain View, so any view class found under background_filter is accepted and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View backgroundFilter;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Same CreditsView class as trophyView but bound from the credits_view id, so the two fields
   * refer to different views in the layout.
   */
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
  public final ProgressBar feedbackLoader;

  @NonNull
  public final AppCompatTextView feedbackMessage;

  @NonNull
  public final AppCompatTextView flag;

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

  @NonNull
  public final MotusLayout motusLayout;

  @NonNull
  public final NoCreditsDialogView noCreditsDialogView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView ratingMessage;

  @NonNull
  public final ResultCardView resultCardView;

  @NonNull
  public final AppCompatTextView resultContinueButton;

  @NonNull
  public final ProgressBar resultContinueButtonLoader;

  @NonNull
  public final AppCompatImageView sendFeedbackButton;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final FrameLayout settingsIconLayout;

  @NonNull
  public final LinearLayoutCompat shareButton;

  @NonNull
  public final LinearLayoutCompat statsButton;

  @NonNull
  public final SuggestionView suggestionView;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final AppCompatTextView titleMessage;

  @NonNull
  public final CreditsView trophyView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing and just stores each reference in its field.
   */
  private FragmentDailyBinding(@NonNull ConstraintLayout rootView, @NonNull AdBanner adBanner,
      @NonNull AppCompatImageView backIcon, @NonNull FrameLayout backIconLayout,
      @NonNull View backgroundFilter, @NonNull AppCompatImageView backgroundImage,
      @NonNull CreditsView creditsView, @NonNull DailyThemeDialog dailyThemeDialog,
      @NonNull FrameLayout dailyThemeDialogLayout, @NonNull DailyThemeView dailyThemeView,
      @NonNull AppCompatTextView errorMessage, @NonNull ProgressBar feedbackLoader,
      @NonNull AppCompatTextView feedbackMessage, @NonNull AppCompatTextView flag,
      @NonNull GameRewardView gameRewardLayout, @NonNull FrameLayout gridLayout,
      @NonNull ProgressBar loader, @NonNull ErrorView loadingErrorLayout,
      @NonNull MotusInput motusInput, @NonNull MotusLayout motusLayout,
      @NonNull NoCreditsDialogView noCreditsDialogView, @NonNull RatingBar ratingBar,
      @NonNull AppCompatTextView ratingMessage, @NonNull ResultCardView resultCardView,
      @NonNull AppCompatTextView resultContinueButton,
      @NonNull ProgressBar resultContinueButtonLoader,
      @NonNull AppCompatImageView sendFeedbackButton, @NonNull AppCompatImageView settingsIcon,
      @NonNull FrameLayout settingsIconLayout, @NonNull LinearLayoutCompat shareButton,
      @NonNull LinearLayoutCompat statsButton, @NonNull SuggestionView suggestionView,
      @NonNull AppCompatTextView timer, @NonNull AppCompatTextView titleMessage,
      @NonNull CreditsView trophyView) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.backIcon = backIcon;
    this.backIconLayout = backIconLayout;
    this.backgroundFilter = backgroundFilter;
    this.backgroundImage = backgroundImage;
    this.creditsView = creditsView;
    this.dailyThemeDialog = dailyThemeDialog;
    this.dailyThemeDialogLayout = dailyThemeDialogLayout;
    this.dailyThemeView = dailyThemeView;
    this.errorMessage = errorMessage;
    this.feedbackLoader = feedbackLoader;
    this.feedbackMessage = feedbackMessage;
    this.flag = flag;
    this.gameRewardLayout = gameRewardLayout;
    this.gridLayout = gridLayout;
    this.loader = loader;
    this.loadingErrorLayout = loadingErrorLayout;
    this.motusInput = motusInput;
    this.motusLayout = motusLayout;
    this.noCreditsDialogView = noCreditsDialogView;
    this.ratingBar = ratingBar;
    this.ratingMessage = ratingMessage;
    this.resultCardView = resultCardView;
    this.resultContinueButton = resultContinueButton;
    this.resultContinueButtonLoader = resultContinueButtonLoader;
    this.sendFeedbackButton = sendFeedbackButton;
    this.settingsIcon = settingsIcon;
    this.settingsIconLayout = settingsIconLayout;
    this.shareButton = shareButton;
    this.statsButton = statsButton;
    this.suggestionView = suggestionView;
    this.timer = timer;
    this.titleMessage = titleMessage;
    this.trophyView = trophyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, which after inflate is the freshly inflated
    // fragment_daily tree.
    return rootView;
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without adding it. The inflater therefore returns the layout's own root
    // rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_daily, parent, false);
    // attachToParent requires a non-null parent: with a null parent and true, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree from this layout, not only one built by inflate. It throws
   * rather than returning a partly filled binding when an id is absent.
   */
  @NonNull
  public static FragmentDailyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump past the constructor call to the shared
    // error path. id is reassigned before each lookup, so after a break it holds exactly the id
    // that was missing. Example: if adBanner and back_icon are found but back_icon_layout is
    // absent, id equals R.id.back_icon_layout when the block is left, and no later ids are
    // checked.
    missingId: {
      id = R.id.adBanner;
      // findChildViewById searches the views under rootView and gives null when the id is absent.
      // The result is cast to the declared type at this assignment, so a view of a different class
      // under this id throws ClassCastException here instead of yielding null.
      AdBanner adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_icon_layout;
      FrameLayout backIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (backIconLayout == null) {
        break missingId;
      }

      id = R.id.background_filter;
      View backgroundFilter = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFilter == null) {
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

      id = R.id.feedback_loader;
      ProgressBar feedbackLoader = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLoader == null) {
        break missingId;
      }

      id = R.id.feedback_message;
      AppCompatTextView feedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessage == null) {
        break missingId;
      }

      id = R.id.flag;
      AppCompatTextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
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

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_message;
      AppCompatTextView ratingMessage = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessage == null) {
        break missingId;
      }

      id = R.id.result_card_view;
      ResultCardView resultCardView = ViewBindings.findChildViewById(rootView, id);
      if (resultCardView == null) {
        break missingId;
      }

      id = R.id.result_continue_button;
      AppCompatTextView resultContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (resultContinueButton == null) {
        break missingId;
      }

      // This id is written in camel case, unlike its neighbours, so it must match the layout's id
      // exactly as declared there.
      id = R.id.resultContinueButtonLoader;
      ProgressBar resultContinueButtonLoader = ViewBindings.findChildViewById(rootView, id);
      if (resultContinueButtonLoader == null) {
        break missingId;
      }

      id = R.id.send_feedback_button;
      AppCompatImageView sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settings_icon_layout;
      FrameLayout settingsIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsIconLayout == null) {
        break missingId;
      }

      id = R.id.share_button;
      LinearLayoutCompat shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.stats_button;
      LinearLayoutCompat statsButton = ViewBindings.findChildViewById(rootView, id);
      if (statsButton == null) {
        break missingId;
      }

      id = R.id.suggestion_view;
      SuggestionView suggestionView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionView == null) {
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

      // Last lookup; reaching the return below means all thirty-four views were found.
      id = R.id.trophy_view;
      CreditsView trophyView = ViewBindings.findChildViewById(rootView, id);
      if (trophyView == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. A wrong root type with a missing
      // child therefore reports the missing id first, while a non-ConstraintLayout root with all
      // ids present throws ClassCastException here.
      return new FragmentDailyBinding((ConstraintLayout) rootView, adBanner, backIcon,
          backIconLayout, backgroundFilter, backgroundImage, creditsView, dailyThemeDialog,
          dailyThemeDialogLayout, dailyThemeView, errorMessage, feedbackLoader, feedbackMessage,
          flag, gameRewardLayout, gridLayout, loader, loadingErrorLayout, motusInput, motusLayout,
          noCreditsDialogView, ratingBar, ratingMessage, resultCardView, resultContinueButton,
          resultContinueButtonLoader, sendFeedbackButton, settingsIcon, settingsIconLayout,
          shareButton, statsButton, suggestionView, timer, titleMessage, trophyView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported as a NullPointerException, and nothing partly bound reaches
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
