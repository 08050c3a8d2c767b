/*
 * Binds the game_reward_view layout: nineteen child views, each exposed as a final field over a
 * ConstraintLayout root. They include a card, five separate star images, text and icon pairs for
 * credits, average score and success rate, a double-credits group and a continue control.
 * Inflating passes the new tree to bind, which searches for every child id in one fixed sequence.
 * bind either builds the binding with all nineteen or throws naming the first id it could not
 * find. The fields are set once, in the private constructor, so every instance holds all of them.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class GameRewardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avgScore;

  @NonNull
  public final AppCompatTextView avgScoreText;

  @NonNull
  public final AppCompatImageView avgStatsIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView continueButton;

  @NonNull
  public final AppCompatTextView creditAmount;

  @NonNull
  public final AppCompatImageView creditIcon;

  @NonNull
  public final ConstraintLayout doubleCredits;

  @NonNull
  public final AppCompatTextView doubleCreditsText;

  @NonNull
  public final AppCompatImageView rateStatsIcon;

  @NonNull
  public final AppCompatTextView rateStatsText;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final ConstraintLayout successRate;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView wonText;

  private GameRewardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avgScore, @NonNull AppCompatTextView avgScoreText,
      @NonNull AppCompatImageView avgStatsIcon, @NonNull CardView cardView,
      @NonNull AppCompatTextView continueButton, @NonNull AppCompatTextView creditAmount,
      @NonNull AppCompatImageView creditIcon, @NonNull ConstraintLayout doubleCredits,
      @NonNull AppCompatTextView doubleCreditsText, @NonNull AppCompatImageView rateStatsIcon,
      @NonNull AppCompatTextView rateStatsText, @NonNull AppCompatImageView star1,
      @NonNull AppCompatImageView star2, @NonNull AppCompatImageView star3,
      @NonNull AppCompatImageView star4, @NonNull AppCompatImageView star5,
      @NonNull ConstraintLayout successRate, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView wonText) {
    this.rootView = rootView;
    this.avgScore = avgScore;
    this.avgScoreText = avgScoreText;
    this.avgStatsIcon = avgStatsIcon;
    this.cardView = cardView;
    this.continueButton = continueButton;
    this.creditAmount = creditAmount;
    this.creditIcon = creditIcon;
    this.doubleCredits = doubleCredits;
    this.doubleCreditsText = doubleCreditsText;
    this.rateStatsIcon = rateStatsIcon;
    this.rateStatsText = rateStatsText;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.successRate = successRate;
    this.title = title;
    this.wonText = wonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not derived from any container
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters. When attachToParent is
    // true, the explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.game_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRewardViewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup. A break leaves it holding the id whose search returned null,
    // which the code after the block turns into a name.
    int id;
    missingId: {
      id = R.id.avg_score;
      // findChildViewById is generic, so each result takes its variable's type. A view with the
      // right id but another class fails that implicit cast with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout avgScore = ViewBindings.findChildViewById(rootView, id);
      if (avgScore == null) {
        break missingId;
      }

      id = R.id.avg_score_text;
      AppCompatTextView avgScoreText = ViewBindings.findChildViewById(rootView, id);
      if (avgScoreText == null) {
        break missingId;
      }

      id = R.id.avg_stats_icon;
      AppCompatImageView avgStatsIcon = ViewBindings.findChildViewById(rootView, id);
      if (avgStatsIcon == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.credit_amount;
      AppCompatTextView creditAmount = ViewBindings.findChildViewById(rootView, id);
      if (creditAmount == null) {
        break missingId;
      }

      id = R.id.credit_icon;
      AppCompatImageView creditIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditIcon == null) {
        break missingId;
      }

      id = R.id.double_credits;
      ConstraintLayout doubleCredits = ViewBindings.findChildViewById(rootView, id);
      if (doubleCredits == null) {
        break missingId;
      }

      id = R.id.double_credits_text;
      AppCompatTextView doubleCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (doubleCreditsText == null) {
        break missingId;
      }

      id = R.id.rate_stats_icon;
      AppCompatImageView rateStatsIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateStatsIcon == null) {
        break missingId;
      }

      id = R.id.rate_stats_text;
      AppCompatTextView rateStatsText = ViewBindings.findChildViewById(rootView, id);
      if (rateStatsText == null) {
        break missingId;
      }

      id = R.id.star1;
      // Star lookups run star1 through star5 in order, so if both star2 and star4 are absent only
      // star2 is reported.
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.success_rate;
      ConstraintLayout successRate = ViewBindings.findChildViewById(rootView, id);
      if (successRate == null) {
        break missingId;
      }

      id = R.id.title;
      // title is searched after success_rate and only won_text comes later. A missing title
      // therefore hides whether won_text exists.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.won_text;
      AppCompatTextView wonText = ViewBindings.findChildViewById(rootView, id);
      if (wonText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root is cast here, so a
      // non-ConstraintLayout root with every child present fails with ClassCastException.
      return new GameRewardViewBinding((ConstraintLayout) rootView, avgScore, avgScoreText,
          avgStatsIcon, cardView, continueButton, creditAmount, creditIcon, doubleCredits,
          doubleCreditsText, rateStatsIcon, rateStatsText, star1, star2, star3, star4, star5,
          successRate, title, wonText);
    }
    // Turns the numeric id into its package:id/name resource name, so the message identifies the
    // layout element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
