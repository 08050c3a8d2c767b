/*
 * Inflates the fragment_daily_history layout and holds typed references to seven of its views: a
 * back icon, two RecyclerViews, a SwitchCompat, a ProgressBar, a StatsTileView and a title text.
 * inflate builds the tree unattached, optionally adds it to a parent, then calls bind. bind looks
 * up each id in order and throws a NullPointerException naming the first one that is absent.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.StatsTileView;

public final class FragmentDailyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView dailyHistoryCalendarList;

  @NonNull
  public final RecyclerView dailyHistoryList;

  @NonNull
  public final SwitchCompat listTypeSwitch;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final StatsTileView statsTileView;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Private so that only bind creates instances, after it has confirmed that every view exists.
   */
  private FragmentDailyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull RecyclerView dailyHistoryCalendarList,
      @NonNull RecyclerView dailyHistoryList, @NonNull SwitchCompat listTypeSwitch,
      @NonNull ProgressBar loader, @NonNull StatsTileView statsTileView,
      @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.dailyHistoryCalendarList = dailyHistoryCalendarList;
    this.dailyHistoryList = dailyHistoryList;
    this.listTypeSwitch = listTypeSwitch;
    this.loader = loader;
    this.statsTileView = statsTileView;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_daily_history, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the error path with id still holding the missing id. Example:
    // if back_icon and daily_history_calendar_list exist but daily_history_list does not, the
    // message names daily_history_list and the later ids are never checked.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.daily_history_calendar_list;
      RecyclerView dailyHistoryCalendarList = ViewBindings.findChildViewById(rootView, id);
      if (dailyHistoryCalendarList == null) {
        break missingId;
      }

      id = R.id.daily_history_list;
      RecyclerView dailyHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (dailyHistoryList == null) {
        break missingId;
      }

      id = R.id.list_type_switch;
      // A view of a different class under list_type_switch throws ClassCastException at this
      // assignment instead of yielding null.
      SwitchCompat listTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (listTypeSwitch == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.stats_tile_view;
      StatsTileView statsTileView = ViewBindings.findChildViewById(rootView, id);
      if (statsTileView == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all seven lookups have succeeded.
      return new FragmentDailyHistoryBinding((ConstraintLayout) rootView, backIcon,
          dailyHistoryCalendarList, dailyHistoryList, listTypeSwitch, loader, statsTileView,
          titleMessage);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
