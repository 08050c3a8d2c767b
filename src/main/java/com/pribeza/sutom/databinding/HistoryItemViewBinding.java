/*
 * Binds the R.layout.history_item_view row, whose LinearLayoutCompat root holds a type icon, word,
 * date and time texts, a try-count text, a success indicator, a divider, a chevron and a Barrier.
 * The private constructor sets each of these once as a final field. inflate creates the tree and
 * passes it to bind. bind looks up the nine children by ID in a fixed order and either builds the
 * binding or throws, naming the first absent ID.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class HistoryItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView chevronIcon;

  @NonNull
  public final AppCompatTextView dateTextView;

  /**
   * Bound like the visible views, so the layout must contain a Barrier with this ID or bind
   * throws.
   */
  @NonNull
  public final Barrier dateTimeBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final View successIndicator;

  @NonNull
  public final AppCompatTextView timeTextView;

  /**
   * The field follows its ID, try_count_textview, with a lowercase v, while dateTextView and
   * timeTextView come from IDs spelled with textView.
   */
  @NonNull
  public final AppCompatTextView tryCountTextview;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatTextView wordTextView;

  /**
   * Private; bind supplies every argument only after each lookup has returned non-null.
   */
  private HistoryItemViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView chevronIcon, @NonNull AppCompatTextView dateTextView,
      @NonNull Barrier dateTimeBarrier, @NonNull View divider, @NonNull View successIndicator,
      @NonNull AppCompatTextView timeTextView, @NonNull AppCompatTextView tryCountTextview,
      @NonNull AppCompatImageView typeIcon, @NonNull AppCompatTextView wordTextView) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.dateTextView = dateTextView;
    this.dateTimeBarrier = dateTimeBarrier;
    this.divider = divider;
    this.successIndicator = successIndicator;
    this.timeTextView = timeTextView;
    this.tryCountTextview = tryCountTextview;
    this.typeIcon = typeIcon;
    this.wordTextView = wordTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a parent only supplies layout parameters; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.history_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, which is reported if that view is missing.
    int id;
    // All nine lookups are required. For example, if success_indicator is missing, chevron_icon,
    // date_textView, date_time_barrier and divider are found, and id becomes
    // R.id.success_indicator. The break then skips time_textView, try_count_textview, type_icon
    // and word_textView.
    missingId: {
      id = R.id.chevron_icon;
      // A view found under a typed lookup that is not of the declared class fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      AppCompatImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.date_textView;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.date_time_barrier;
      Barrier dateTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider and successIndicator are read as plain View, so any view class with these IDs
      // passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.success_indicator;
      View successIndicator = ViewBindings.findChildViewById(rootView, id);
      if (successIndicator == null) {
        break missingId;
      }

      id = R.id.time_textView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.try_count_textview;
      AppCompatTextView tryCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (tryCountTextview == null) {
        break missingId;
      }

      id = R.id.type_icon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.word_textView;
      AppCompatTextView wordTextView = ViewBindings.findChildViewById(rootView, id);
      if (wordTextView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayoutCompat, or this cast throws ClassCastException
      // after all lookups have succeeded.
      return new HistoryItemViewBinding((LinearLayoutCompat) rootView, chevronIcon, dateTextView,
          dateTimeBarrier, divider, successIndicator, timeTextView, tryCountTextview, typeIcon,
          wordTextView);
    }
    // Only reached through a break, since a complete block returns; the message carries the
    // resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
