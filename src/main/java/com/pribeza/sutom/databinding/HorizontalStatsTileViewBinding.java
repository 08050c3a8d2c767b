/*
 * Binds the horizontal_stats_tile_view layout, whose root is a HorizontalScrollView holding four
 * StatsCardView children. Both inflate overloads pass into bind. bind resolves the cards in order
 * from 1 to 4 and builds the binding only when all four are found; otherwise it throws with the
 * name of the first missing id.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.StatsCardView;

public final class HorizontalStatsTileViewBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to HorizontalScrollView, so binding a view of
   * another type throws ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final StatsCardView statsCardView1;

  @NonNull
  public final StatsCardView statsCardView2;

  @NonNull
  public final StatsCardView statsCardView3;

  @NonNull
  public final StatsCardView statsCardView4;

  private HorizontalStatsTileViewBinding(@NonNull HorizontalScrollView rootView,
      @NonNull StatsCardView statsCardView1, @NonNull StatsCardView statsCardView2,
      @NonNull StatsCardView statsCardView3, @NonNull StatsCardView statsCardView4) {
    this.rootView = rootView;
    this.statsCardView1 = statsCardView1;
    this.statsCardView2 = statsCardView2;
    this.statsCardView3 = statsCardView3;
    this.statsCardView4 = statsCardView4;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalStatsTileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalStatsTileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true, the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_stats_tile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalStatsTileViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in card order. If card 1 and card 2 are found but card 3 is missing, the block
    // exits with id still set to statsCardView_3, and that name appears in the exception.
    missingId: {
      id = R.id.statsCardView_1;
      StatsCardView statsCardView1 = ViewBindings.findChildViewById(rootView, id);
      if (statsCardView1 == null) {
        break missingId;
      }

      id = R.id.statsCardView_2;
      StatsCardView statsCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (statsCardView2 == null) {
        break missingId;
      }

      id = R.id.statsCardView_3;
      StatsCardView statsCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (statsCardView3 == null) {
        break missingId;
      }

      id = R.id.statsCardView_4;
      StatsCardView statsCardView4 = ViewBindings.findChildViewById(rootView, id);
      if (statsCardView4 == null) {
        break missingId;
      }

      // Reached only when all four cards were found.
      return new HorizontalStatsTileViewBinding((HorizontalScrollView) rootView, statsCardView1,
          statsCardView2, statsCardView3, statsCardView4);
    }
    // Reached only by a break out of missingId; id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
