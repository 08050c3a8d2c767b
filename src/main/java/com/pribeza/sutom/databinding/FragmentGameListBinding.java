/*
 * Collects the twenty-eight child views of the game-list layout into final fields. They include
 * card items with their titles, subtitles and completion texts, background images, a
 * ConstraintLayout Barrier, a ScrollView, a ProfileHeaderItem and icons. Both inflate overloads
 * pass the inflated root to bind, which looks the ids up one by one in a fixed order. The private
 * constructor is called only after all twenty-eight are found; otherwise bind throws with the
 * first absent id. Callers then read the public fields and getRoot, and no other state is held.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.ProfileHeaderItem;

public final class FragmentGameListBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that class; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImageCalendar;

  @NonNull
  public final AppCompatImageView backgroundImageClassic;

  /**
   * A Barrier is a ConstraintLayout helper placed at the outer edge of the views it references.
   * bind requires it like any other field, so the layout must keep this id.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView calendarGameItem;

  @NonNull
  public final AppCompatTextView calendarSubtitle;

  @NonNull
  public final AppCompatTextView calendarTitle;

  @NonNull
  public final AppCompatTextView dailyCompletedInfo;

  @NonNull
  public final AppCompatTextView dailyDate;

  @NonNull
  public final CardView dailyGameItem;

  /**
   * The only LinearLayoutCompat field. The view under daily_play_button must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException instead of reporting a
   * missing view.
   */
  @NonNull
  public final LinearLayoutCompat dailyPlayButton;

  @NonNull
  public final AppCompatTextView dailySubtitle;

  @NonNull
  public final AppCompatTextView dailyTitle;

  @NonNull
  public final AppCompatTextView ffrCompletedInfo;

  @NonNull
  public final CardView ffrGameItem;

  @NonNull
  public final AppCompatTextView ffrTitle;

  @NonNull
  public final AppCompatTextView ffrTitleInfo;

  @NonNull
  public final AppCompatImageView moreArrow;

  @NonNull
  public final CardView practiceGameItem;

  @NonNull
  public final AppCompatTextView practiceSubtitle;

  @NonNull
  public final AppCompatTextView practiceTitle;

  @NonNull
  public final ProfileHeaderItem profileHeaderItem;

  @NonNull
  public final AppCompatTextView questCompletedInfo;

  @NonNull
  public final CardView questGameItem;

  @NonNull
  public final AppCompatTextView questSubtitle;

  @NonNull
  public final AppCompatTextView questTitle;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Takes the root plus the twenty-eight views in the same alphabetical order as the fields. Many
   * parameters share a type, so swapping two of them in the call from bind, such as dailySubtitle
   * and dailyTitle, would still compile and wire the wrong views. The argument order there must
   * match this list exactly.
   */
  private FragmentGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImageCalendar,
      @NonNull AppCompatImageView backgroundImageClassic, @NonNull Barrier barrier,
      @NonNull CardView calendarGameItem, @NonNull AppCompatTextView calendarSubtitle,
      @NonNull AppCompatTextView calendarTitle, @NonNull AppCompatTextView dailyCompletedInfo,
      @NonNull AppCompatTextView dailyDate, @NonNull CardView dailyGameItem,
      @NonNull LinearLayoutCompat dailyPlayButton, @NonNull AppCompatTextView dailySubtitle,
      @NonNull AppCompatTextView dailyTitle, @NonNull AppCompatTextView ffrCompletedInfo,
      @NonNull CardView ffrGameItem, @NonNull AppCompatTextView ffrTitle,
      @NonNull AppCompatTextView ffrTitleInfo, @NonNull AppCompatImageView moreArrow,
      @NonNull CardView practiceGameItem, @NonNull AppCompatTextView practiceSubtitle,
      @NonNull AppCompatTextView practiceTitle, @NonNull ProfileHeaderItem profileHeaderItem,
      @NonNull AppCompatTextView questCompletedInfo, @NonNull CardView questGameItem,
      @NonNull AppCompatTextView questSubtitle, @NonNull AppCompatTextView questTitle,
      @NonNull ScrollView scrollview, @NonNull AppCompatImageView settingsIcon,
      @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backgroundImageCalendar = backgroundImageCalendar;
    this.backgroundImageClassic = backgroundImageClassic;
    this.barrier = barrier;
    this.calendarGameItem = calendarGameItem;
    this.calendarSubtitle = calendarSubtitle;
    this.calendarTitle = calendarTitle;
    this.dailyCompletedInfo = dailyCompletedInfo;
    this.dailyDate = dailyDate;
    this.dailyGameItem = dailyGameItem;
    this.dailyPlayButton = dailyPlayButton;
    this.dailySubtitle = dailySubtitle;
    this.dailyTitle = dailyTitle;
    this.ffrCompletedInfo = ffrCompletedInfo;
    this.ffrGameItem = ffrGameItem;
    this.ffrTitle = ffrTitle;
    this.ffrTitleInfo = ffrTitleInfo;
    this.moreArrow = moreArrow;
    this.practiceGameItem = practiceGameItem;
    this.practiceSubtitle = practiceSubtitle;
    this.practiceTitle = practiceTitle;
    this.profileHeaderItem = profileHeaderItem;
    this.questCompletedInfo = questCompletedInfo;
    this.questGameItem = questGameItem;
    this.questSubtitle = questSubtitle;
    this.questTitle = questTitle;
    this.scrollview = scrollview;
    this.settingsIcon = settingsIcon;
    this.titleMessage = titleMessage;
  }

  /**
   * Returns the same root instance on every call: the view that was passed to bind, directly or
   * through inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root from a container, so its
   * layout attributes go unused and nothing is attached. The caller places the root itself.
   */
  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only once, in the next step, under
    // attachToParent, while parent still lets the inflater build matching layout params. If
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twenty-eight lookups in the alphabetical order of the ids and stops at the first
   * null. The order decides which id the exception names. For example, a layout lacking both
   * daily_date and settings_icon reports daily_date, the earlier of the two, and only after all
   * lookups before it have run.
   */
  @NonNull
  public static FragmentGameListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup returns null when no view with the id is found. The result is cast to the
      // declared field type on assignment, so a wrong class throws rather than breaking out.
      id = R.id.background_image_calendar;
      AppCompatImageView backgroundImageCalendar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageCalendar == null) {
        break missingId;
      }

      id = R.id.background_image_classic;
      AppCompatImageView backgroundImageClassic = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageClassic == null) {
        break missingId;
      }

      id = R.id.barrier;
      // ConstraintLayout helpers such as Barrier are views in the hierarchy, so the same id lookup
      // finds them.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.calendar_game_item;
      CardView calendarGameItem = ViewBindings.findChildViewById(rootView, id);
      if (calendarGameItem == null) {
        break missingId;
      }

      id = R.id.calendar_subtitle;
      AppCompatTextView calendarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarSubtitle == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      AppCompatTextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.daily_completed_info;
      AppCompatTextView dailyCompletedInfo = ViewBindings.findChildViewById(rootView, id);
      if (dailyCompletedInfo == null) {
        break missingId;
      }

      id = R.id.daily_date;
      AppCompatTextView dailyDate = ViewBindings.findChildViewById(rootView, id);
      if (dailyDate == null) {
        break missingId;
      }

      id = R.id.daily_game_item;
      CardView dailyGameItem = ViewBindings.findChildViewById(rootView, id);
      if (dailyGameItem == null) {
        break missingId;
      }

      id = R.id.daily_play_button;
      LinearLayoutCompat dailyPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyPlayButton == null) {
        break missingId;
      }

      id = R.id.daily_subtitle;
      AppCompatTextView dailySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dailySubtitle == null) {
        break missingId;
      }

      id = R.id.daily_title;
      AppCompatTextView dailyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyTitle == null) {
        break missingId;
      }

      id = R.id.ffr_completed_info;
      AppCompatTextView ffrCompletedInfo = ViewBindings.findChildViewById(rootView, id);
      if (ffrCompletedInfo == null) {
        break missingId;
      }

      id = R.id.ffr_game_item;
      CardView ffrGameItem = ViewBindings.findChildViewById(rootView, id);
      if (ffrGameItem == null) {
        break missingId;
      }

      id = R.id.ffr_title;
      AppCompatTextView ffrTitle = ViewBindings.findChildViewById(rootView, id);
      if (ffrTitle == null) {
        break missingId;
      }

      id = R.id.ffr_title_info;
      AppCompatTextView ffrTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (ffrTitleInfo == null) {
        break missingId;
      }

      id = R.id.more_arrow;
      AppCompatImageView moreArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.practice_game_item;
      CardView practiceGameItem = ViewBindings.findChildViewById(rootView, id);
      if (practiceGameItem == null) {
        break missingId;
      }

      id = R.id.practice_subtitle;
      AppCompatTextView practiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceSubtitle == null) {
        break missingId;
      }

      id = R.id.practice_title;
      AppCompatTextView practiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceTitle == null) {
        break missingId;
      }

      id = R.id.profile_header_item;
      // ProfileHeaderItem is one of the app's presentation components. bind requires it just like
      // the platform views and casts the found view to that class.
      ProfileHeaderItem profileHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderItem == null) {
        break missingId;
      }

      id = R.id.quest_completed_info;
      AppCompatTextView questCompletedInfo = ViewBindings.findChildViewById(rootView, id);
      if (questCompletedInfo == null) {
        break missingId;
      }

      id = R.id.quest_game_item;
      CardView questGameItem = ViewBindings.findChildViewById(rootView, id);
      if (questGameItem == null) {
        break missingId;
      }

      id = R.id.quest_subtitle;
      AppCompatTextView questSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (questSubtitle == null) {
        break missingId;
      }

      id = R.id.quest_title;
      AppCompatTextView questTitle = ViewBindings.findChildViewById(rootView, id);
      if (questTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means none of the twenty-eight views
      // was null.
      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout; it runs only after every child id has been found.
      return new FragmentGameListBinding((ConstraintLayout) rootView, backgroundImageCalendar,
          backgroundImageClassic, barrier, calendarGameItem, calendarSubtitle, calendarTitle,
          dailyCompletedInfo, dailyDate, dailyGameItem, dailyPlayButton, dailySubtitle, dailyTitle,
          ffrCompletedInfo, ffrGameItem, ffrTitle, ffrTitleInfo, moreArrow, practiceGameItem,
          practiceSubtitle, practiceTitle, profileHeaderItem, questCompletedInfo, questGameItem,
          questSubtitle, questTitle, scrollview, settingsIcon, titleMessage);
    }
    // Reached only through a break, with id holding the absent view's id. getResourceName turns it
    // into package:type/entry form, so a missing quest_title gives a message ending in
    // id/quest_title, prefixed by the resource package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
