/*
 * Binds the math-game layout to one object holding its ConstraintLayout root and sixteen typed
 * child views. The inflate methods create the tree, optionally attach it to a parent, and pass its
 * root to bind. Bind looks up each child by id in a fixed order and passes them to the private
 * constructor. The first missing child aborts the whole binding with a NullPointerException that
 * names the resource. The same ids are looked up separately in each layout, so a view found here
 * may share its id name with a view in another screen's binding.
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
import com.pribeza.sutom.presentation.components.MathInput;
import com.pribeza.sutom.presentation.components.MotusLayout;
import com.pribeza.sutom.presentation.components.ResultCardView;
import com.pribeza.sutom.presentation.components.SutomButton;

/**
 * Instances are created only by bind, so a caller holding one can rely on every field being
 * non-null.
 */
public final class FragmentMathGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final FrameLayout audioIconLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * A ConstraintLayout nested inside the root, distinct from the private rootView field of the
   * same type.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final AppCompatImageView historyIcon;

  @NonNull
  public final FrameLayout infoIconLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MathInput mathInput;

  @NonNull
  public final ConstraintLayout mathNoMoreExpressionsLayout;

  @NonNull
  public final MotusLayout motusLayout;

  @NonNull
  public final LinearLayoutCompat noAdsButton;

  @NonNull
  public final AppCompatTextView noAdsButtonText;

  @NonNull
  public final SutomButton replayButton;

  @NonNull
  public final ResultCardView resultCardView;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Stores the references exactly as bind found them; no view is created, copied or changed here.
   */
  private FragmentMathGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audioIcon, @NonNull FrameLayout audioIconLayout,
      @NonNull AppCompatImageView backIcon, @NonNull ConstraintLayout buttonLayout,
      @NonNull AppCompatTextView errorMessage, @NonNull AppCompatImageView historyIcon,
      @NonNull FrameLayout infoIconLayout, @NonNull ProgressBar loader,
      @NonNull MathInput mathInput, @NonNull ConstraintLayout mathNoMoreExpressionsLayout,
      @NonNull MotusLayout motusLayout, @NonNull LinearLayoutCompat noAdsButton,
      @NonNull AppCompatTextView noAdsButtonText, @NonNull SutomButton replayButton,
      @NonNull ResultCardView resultCardView, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.audioIconLayout = audioIconLayout;
    this.backIcon = backIcon;
    this.buttonLayout = buttonLayout;
    this.errorMessage = errorMessage;
    this.historyIcon = historyIcon;
    this.infoIconLayout = infoIconLayout;
    this.loader = loader;
    this.mathInput = mathInput;
    this.mathNoMoreExpressionsLayout = mathNoMoreExpressionsLayout;
    this.motusLayout = motusLayout;
    this.noAdsButton = noAdsButton;
    this.noAdsButtonText = noAdsButtonText;
    this.replayButton = replayButton;
    this.resultCardView = resultCardView;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): without a parent, the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMathGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is the layout root that bind expects rather
    // than the parent view.
    View root = inflater.inflate(R.layout.fragment_math_game, parent, false);
    // Attaching after inflation needs a non-null parent; with a null parent and true, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathGameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // The id variable always holds the id of the lookup in progress, so after a break it names
    // exactly the view that was not found.
    missingId: {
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

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.history_icon;
      AppCompatImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.info_icon_layout;
      FrameLayout infoIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoIconLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.math_input;
      MathInput mathInput = ViewBindings.findChildViewById(rootView, id);
      if (mathInput == null) {
        break missingId;
      }

      id = R.id.math_no_more_expressions_layout;
      // The result is cast to ConstraintLayout on assignment, so a different view class under this
      // id throws ClassCastException instead of reaching the missing-view path.
      ConstraintLayout mathNoMoreExpressionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mathNoMoreExpressionsLayout == null) {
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

      id = R.id.replay_button;
      SutomButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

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

      // Runs only after all sixteen lookups returned non-null; the root itself must also be a
      // ConstraintLayout or the cast throws.
      return new FragmentMathGameBinding((ConstraintLayout) rootView, audioIcon, audioIconLayout,
          backIcon, buttonLayout, errorMessage, historyIcon, infoIconLayout, loader, mathInput,
          mathNoMoreExpressionsLayout, motusLayout, noAdsButton, noAdsButtonText, replayButton,
          resultCardView, titleMessage);
    }
    // Resolves the failing id to its full resource name, so a missing result card would give a
    // message ending in id/result_card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
