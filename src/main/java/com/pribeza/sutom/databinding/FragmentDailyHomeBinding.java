/*
 * Binds the daily home layout to typed view references. The two-argument inflate builds the
 * fragment_daily_home view tree and passes its root to bind. bind finds fourteen child views by id
 * below that root, then hands them and the root to the private constructor. Callers can also call
 * bind directly on a tree they inflated themselves. Either way, every listed view must exist, or a
 * NullPointerException names the first id that is missing. Once built, the fields never change and
 * point into the same tree that getRoot returns.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.CreditsView;
import com.pribeza.sutom.presentation.components.HorizontalStatsTileView;

/**
 * Holds the root and one final reference per required child, so fragment code reads views without
 * repeating id lookups.
 */
public final class FragmentDailyHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, already
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView calendarButton;

  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final ProgressBar calendarLoader;

  @NonNull
  public final AppCompatTextView creditButton;

  @NonNull
  public final CreditsView creditsView;

  @NonNull
  public final AppCompatTextView historyButton;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final HorizontalStatsTileView horizontalStats;

  @NonNull
  public final AppCompatTextView langButton;

  @NonNull
  public final Switch listTypeSwitch;

  /**
   * Typed as a LinearLayoutCompat container rather than a button class, so only View and ViewGroup
   * methods are available on it.
   */
  @NonNull
  public final LinearLayoutCompat playButton;

  @NonNull
  public final AppCompatTextView playDateText;

  @NonNull
  public final AppCompatTextView playText;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all fourteen
   * lookups returned non-null views.
   */
  private FragmentDailyHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView calendarButton, @NonNull RecyclerView calendarList,
      @NonNull ProgressBar calendarLoader, @NonNull AppCompatTextView creditButton,
      @NonNull CreditsView creditsView, @NonNull AppCompatTextView historyButton,
      @NonNull RecyclerView historyList, @NonNull HorizontalStatsTileView horizontalStats,
      @NonNull AppCompatTextView langButton, @NonNull Switch listTypeSwitch,
      @NonNull LinearLayoutCompat playButton, @NonNull AppCompatTextView playDateText,
      @NonNull AppCompatTextView playText, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.calendarButton = calendarButton;
    this.calendarList = calendarList;
    this.calendarLoader = calendarLoader;
    this.creditButton = creditButton;
    this.creditsView = creditsView;
    this.historyButton = historyButton;
    this.historyList = historyList;
    this.horizontalStats = horizontalStats;
    this.langButton = langButton;
    this.listTypeSwitch = listTypeSwitch;
    this.playButton = playButton;
    this.playDateText = playDateText;
    this.playText = playText;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the tree's top view, which the caller attaches or returns from its view creation
    // step.
    return rootView;
  }

  @NonNull
  public static FragmentDailyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not create layout params for the layout's top element.
    // Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params. Passing
    // true would make inflate return the parent instead of the inflated root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_daily_home, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it. Either way the
    // returned binding wraps the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error below.
    int id;
    missingId: {
      // Views are checked in this fixed order, and only the first missing one is reported. For
      // example, if both calendarList and play_text are absent, the loop stops at calendarList,
      // and the message names that id.
      id = R.id.calendar_button;
      AppCompatTextView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.calendarList;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.calendar_loader;
      ProgressBar calendarLoader = ViewBindings.findChildViewById(rootView, id);
      if (calendarLoader == null) {
        break missingId;
      }

      id = R.id.credit_button;
      AppCompatTextView creditButton = ViewBindings.findChildViewById(rootView, id);
      if (creditButton == null) {
        break missingId;
      }

      id = R.id.credits_view;
      CreditsView creditsView = ViewBindings.findChildViewById(rootView, id);
      if (creditsView == null) {
        break missingId;
      }

      id = R.id.history_button;
      AppCompatTextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.horizontal_stats;
      HorizontalStatsTileView horizontalStats = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStats == null) {
        break missingId;
      }

      id = R.id.lang_button;
      AppCompatTextView langButton = ViewBindings.findChildViewById(rootView, id);
      if (langButton == null) {
        break missingId;
      }

      id = R.id.list_type_switch;
      Switch listTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (listTypeSwitch == null) {
        break missingId;
      }

      id = R.id.play_button;
      LinearLayoutCompat playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_date_text;
      AppCompatTextView playDateText = ViewBindings.findChildViewById(rootView, id);
      if (playDateText == null) {
        break missingId;
      }

      id = R.id.play_text;
      AppCompatTextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentDailyHomeBinding((ConstraintLayout) rootView, calendarButton, calendarList,
          calendarLoader, creditButton, creditsView, historyButton, historyList, horizontalStats,
          langButton, listTypeSwitch, playButton, playDateText, playText, titleMessage);
    }
    // getResourceName turns the numeric id into the resource's full package:id/name form, such as
    // com.pribeza.sutom:id/calendarList, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and both inflate overloads declare nothing. The exception
    // reaches whoever started the inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
