/*
 * Holds typed references to the fragment_calendar layout's root ConstraintLayout and its five
 * child views: an icon, two RecyclerViews, a Switch and a ProgressBar. The inflate overloads build
 * the view tree from that layout and pass it to bind, which looks up every child by id before the
 * private constructor stores them. bind also accepts a tree inflated elsewhere. All fields are
 * final, so one instance stays tied to one view tree.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final Switch listTypeSwitch;

  @NonNull
  public final ProgressBar loader;

  /**
   * Private, so instances only come from bind after each view has been found non-null.
   */
  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull RecyclerView calendarList,
      @NonNull RecyclerView historyList, @NonNull Switch listTypeSwitch,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.calendarList = calendarList;
    this.historyList = historyList;
    this.listTypeSwitch = listTypeSwitch;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block and is reported.
    int id;
    // id sits outside the block so that after a break it still holds the failing view's id. If
    // calendar_list and loader were both absent, only calendar_list would be reported.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.calendar_list;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.list_type_switch;
      Switch listTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (listTypeSwitch == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, backIcon, calendarList,
          historyList, listTypeSwitch, loader);
    }
    // getResourceName gives the id's package:type/entry name, so the NullPointerException names
    // the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
