/*
 * Binds the practice screen layout, whose ConstraintLayout root contains 21 required child views,
 * among them the MotusLayout grid, MotusInput, credit and no-credit views, ad banner, result card
 * and several buttons. Callers inflate through either inflate overload or call bind on an existing
 * view. Both paths run bind, which finds every child by id in a fixed order and passes them to the
 * private constructor. If any child is missing, bind stops at the first gap and throws a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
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
import com.pribeza.sutom.presentation.components.MotusInput;
import com.pribeza.sutom.presentation.components.MotusLayout;
import com.pribeza.sutom.presentation.components.NoCreditsDialogView;
import com.pribeza.sutom.presentation.components.ResultCardView;
import com.pribeza.sutom.presentation.components.SutomButton;

public final class FragmentPracticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its lookup uses R.id.adBanner, while every other id in this class is written in snake_case, so
   * a rename in the layout must keep that exact spelling.
   */
  @NonNull
  public final AdBanner adBanner;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final FrameLayout audioIconLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Typed as ConstraintLayout like the root, but it is a separate nested view. The cast in bind
   * applies only to rootView.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final CreditsView creditsView;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final FrameLayout gridLayout;

  @NonNull
  public final LinearLayoutCompat levelButton;

  @NonNull
  public final AppCompatTextView levelButtonText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ErrorView loadingErrorLayout;

  @NonNull
  public final MotusInput motusInput;

  @NonNull
  public final MotusLayout motusLayout;

  @NonNull
  public final LinearLayoutCompat noAdsButton;

  @NonNull
  public final AppCompatTextView noAdsButtonText;

  @NonNull
  public final NoCreditsDialogView noCreditsDialogView;

  @NonNull
  public final SutomButton replayButton;

  @NonNull
  public final ResultCardView resultCardView;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Arguments are positional and several share a type, for example audioIcon, backIcon and
   * backgroundImage are all AppCompatImageView. Swapping two of them in the call from bind would
   * still compile but would wire the wrong views.
   */
  private FragmentPracticeBinding(@NonNull ConstraintLayout rootView, @NonNull AdBanner adBanner,
      @NonNull AppCompatImageView audioIcon, @NonNull FrameLayout audioIconLayout,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView backgroundImage,
      @NonNull ConstraintLayout buttonLayout, @NonNull CreditsView creditsView,
      @NonNull AppCompatTextView errorMessage, @NonNull FrameLayout gridLayout,
      @NonNull LinearLayoutCompat levelButton, @NonNull AppCompatTextView levelButtonText,
      @NonNull ProgressBar loader, @NonNull ErrorView loadingErrorLayout,
      @NonNull MotusInput motusInput, @NonNull MotusLayout motusLayout,
      @NonNull LinearLayoutCompat noAdsButton, @NonNull AppCompatTextView noAdsButtonText,
      @NonNull NoCreditsDialogView noCreditsDialogView, @NonNull SutomButton replayButton,
      @NonNull ResultCardView resultCardView, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.audioIcon = audioIcon;
    this.audioIconLayout = audioIconLayout;
    this.backIcon = backIcon;
    this.backgroundImage = backgroundImage;
    this.buttonLayout = buttonLayout;
    this.creditsView = creditsView;
    this.errorMessage = errorMessage;
    this.gridLayout = gridLayout;
    this.levelButton = levelButton;
    this.levelButtonText = levelButtonText;
    this.loader = loader;
    this.loadingErrorLayout = loadingErrorLayout;
    this.motusInput = motusInput;
    this.motusLayout = motusLayout;
    this.noAdsButton = noAdsButton;
    this.noAdsButtonText = noAdsButtonText;
    this.noCreditsDialogView = noCreditsDialogView;
    this.replayButton = replayButton;
    this.resultCardView = resultCardView;
    this.titleMessage = titleMessage;
  }

  /**
   * Returns the same root instance that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false gives a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added
    // with addView instead, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already contains this layout's ids, not only on roots produced by
   * inflate.
   */
  @NonNull
  public static FragmentPracticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in declaration order, and the break leaves id on the first missing view. For
    // example, if both loader (12th check) and motus_input (14th check) are absent, the exception
    // names loader, and after loader is restored a new bind names motus_input.
    missingId: {
      id = R.id.adBanner;
      // findChildViewById returns a generic type that is cast to the declared type on assignment.
      // A view with the right id but a different class fails with ClassCastException rather than
      // taking the null path.
      AdBanner adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.audio_icon;
      AppCompatImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audio_icon_layout;
      FrameLayout audioIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioIconLayout == null) {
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

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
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

      id = R.id.grid_layout;
      FrameLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.level_button;
      LinearLayoutCompat levelButton = ViewBindings.findChildViewById(rootView, id);
      if (levelButton == null) {
        break missingId;
      }

      id = R.id.level_button_text;
      AppCompatTextView levelButtonText = ViewBindings.findChildViewById(rootView, id);
      if (levelButtonText == null) {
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

      // motus_input and motus_layout are checked back to back, so a layout missing only one of
      // them is reported under that one's id.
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

      id = R.id.no_ads_button;
      LinearLayoutCompat noAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (noAdsButton == null) {
        break missingId;
      }

      id = R.id.no_ads_button_text;
      AppCompatTextView noAdsButtonText = ViewBindings.findChildViewById(rootView, id);
      if (noAdsButtonText == null) {
        break missingId;
      }

      id = R.id.no_credits_dialog_view;
      NoCreditsDialogView noCreditsDialogView = ViewBindings.findChildViewById(rootView, id);
      if (noCreditsDialogView == null) {
        break missingId;
      }

      id = R.id.replay_button;
      SutomButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      // The result card, replay button and title message are among the last checks, so a missing
      // earlier view hides any problem with them.
      id = R.id.result_card_view;
      ResultCardView resultCardView = ViewBindings.findChildViewById(rootView, id);
      if (resultCardView == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast still requires the root itself to be
      // a ConstraintLayout.
      return new FragmentPracticeBinding((ConstraintLayout) rootView, adBanner, audioIcon,
          audioIconLayout, backIcon, backgroundImage, buttonLayout, creditsView, errorMessage,
          gridLayout, levelButton, levelButtonText, loader, loadingErrorLayout, motusInput,
          motusLayout, noAdsButton, noAdsButtonText, noCreditsDialogView, replayButton,
          resultCardView, titleMessage);
    }
    // Converts the id left by the break into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces from bind, or from inflate through bind, as an unchecked exception, so
    // callers are not forced to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
