/*
 * Binds the calendar_title_view layout: a ConstraintLayout root with two AppCompatTextViews, a
 * subtitle and a title message. Both inflate overloads pass the inflated root to bind, which
 * requires both ids and throws with the first one it cannot find.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class CalendarTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView calendarSubtitle;

  @NonNull
  public final AppCompatTextView titleMessage;

  private CalendarTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView calendarSubtitle, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.calendarSubtitle = calendarSubtitle;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attachToParent alone decides whether the root is added to
    // parent.
    View root = inflater.inflate(R.layout.calendar_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Looked up before title_message, so when both are missing the error names
      // calendar_subtitle.
      id = R.id.calendar_subtitle;
      AppCompatTextView calendarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarSubtitle == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // Reached only when both text views were found; the root must be a ConstraintLayout.
      return new CalendarTitleViewBinding((ConstraintLayout) rootView, calendarSubtitle,
          titleMessage);
    }
    // Resolves the failing numeric id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
