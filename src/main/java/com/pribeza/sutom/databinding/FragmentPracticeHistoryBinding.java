/*
 * Binds the practice history layout: a ConstraintLayout root holding a back icon, a RecyclerView
 * of history entries, a ProgressBar loader and a title text. Either inflate overload leads to
 * bind, which looks the four views up in a fixed order. bind then either calls the private
 * constructor with all of them or throws a NullPointerException for the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class FragmentPracticeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView dailyHistoryList;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Only bind calls this, after every view has been checked for null, so no field can hold null.
   */
  private FragmentPracticeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull RecyclerView dailyHistoryList,
      @NonNull ProgressBar loader, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.dailyHistoryList = dailyHistoryList;
    this.loader = loader;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout parameters from a container until something attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; a true attachToParent adds the view afterwards and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_practice_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is back_icon, daily_history_list, loader, title_message. If daily_history_list and
    // title_message are both missing, the message names daily_history_list, because the break
    // happens at the second check.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.daily_history_list;
      RecyclerView dailyHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (dailyHistoryList == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPracticeHistoryBinding((ConstraintLayout) rootView, backIcon,
          dailyHistoryList, loader, titleMessage);
    }
    // The id left by the break becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
