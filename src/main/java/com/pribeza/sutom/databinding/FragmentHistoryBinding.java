/*
 * Binds the fragment_history layout, rooted in a ConstraintLayout, to thirteen views. These are
 * the back controls, background layers, daily theme dialog and view with the dialog's container,
 * the grid and MotusLayout, the result card, the suggestion view and two text views. inflate
 * produces the tree and passes its root to bind, which looks up each id in the order the fields
 * are declared and builds the holder only if all are found. A single missing view aborts the whole
 * binding with a NullPointerException naming it, so callers never receive a partly filled
 * instance.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.MotusLayout;
import com.pribeza.sutom.presentation.components.ResultCardView;
import com.pribeza.sutom.presentation.components.SuggestionView;
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeDialog;
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeView;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final FrameLayout backIconLayout;

  /**
   * Typed as plain View, so any view class under background_filter satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View backgroundFilter;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * The generic lookup casts to the declared field type, so a view with this id that is not a
   * DailyThemeDialog fails with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final DailyThemeDialog dailyThemeDialog;

  @NonNull
  public final FrameLayout dailyThemeDialogLayout;

  @NonNull
  public final DailyThemeView dailyThemeView;

  @NonNull
  public final FrameLayout gridLayout;

  @NonNull
  public final MotusLayout motusLayout;

  @NonNull
  public final ResultCardView resultCardView;

  @NonNull
  public final SuggestionView suggestionView;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Takes views that bind has already checked are non-null; keeping the constructor private stops
   * callers from building a holder with absent views.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull FrameLayout backIconLayout,
      @NonNull View backgroundFilter, @NonNull AppCompatImageView backgroundImage,
      @NonNull DailyThemeDialog dailyThemeDialog,
      @NonNull FrameLayout dailyThemeDialogLayout, @NonNull DailyThemeView dailyThemeView,
      @NonNull FrameLayout gridLayout, @NonNull MotusLayout motusLayout,
      @NonNull ResultCardView resultCardView, @NonNull SuggestionView suggestionView,
      @NonNull AppCompatTextView timer, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backIconLayout = backIconLayout;
    this.backgroundFilter = backgroundFilter;
    this.backgroundImage = backgroundImage;
    this.dailyThemeDialog = dailyThemeDialog;
    this.dailyThemeDialogLayout = dailyThemeDialogLayout;
    this.dailyThemeView = dailyThemeView;
    this.gridLayout = gridLayout;
    this.motusLayout = motusLayout;
    this.resultCardView = resultCardView;
    this.suggestionView = suggestionView;
    this.timer = timer;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container turns the root's layout attributes into layout
    // params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, so the returned view is the fragment_history root that bind
    // must search; attachToParent only controls the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves the block with its id for the error.
    int id;
    missingId: {
      // The lookups run in field order, so when several ids are absent, back_icon is reported
      // before any later one.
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

      id = R.id.grid_layout;
      FrameLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // Example: if motus_layout is absent, the eight lookups before it have succeeded, id is
      // R.id.motus_layout, and the break skips the remaining four checks and the constructor.
      id = R.id.motus_layout;
      MotusLayout motusLayout = ViewBindings.findChildViewById(rootView, id);
      if (motusLayout == null) {
        break missingId;
      }

      id = R.id.result_card_view;
      ResultCardView resultCardView = ViewBindings.findChildViewById(rootView, id);
      if (resultCardView == null) {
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

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all thirteen lookups succeed.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, backIcon, backIconLayout,
          backgroundFilter, backgroundImage, dailyThemeDialog, dailyThemeDialogLayout,
          dailyThemeView, gridLayout, motusLayout, resultCardView, suggestionView, timer,
          titleMessage);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName turns it
    // into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
