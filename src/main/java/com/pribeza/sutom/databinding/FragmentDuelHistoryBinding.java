/*
 * Binds the duel history layout to four required views: a back icon, a RecyclerView, a loader and
 * a title. inflate builds the fragment_duel_history tree and passes it to bind. bind searches
 * below the root for each id in turn. If any view is missing, construction stops with a
 * NullPointerException naming that id.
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

/**
 * Once constructed, all four public fields and the root stay fixed for the life of the instance.
 */
public final class FragmentDuelHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * The binding sets no adapter or layout manager on this list. The code that uses the binding
   * must set both.
   */
  @NonNull
  public final RecyclerView duelRecyclerView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatTextView title;

  private FragmentDuelHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull RecyclerView duelRecyclerView,
      @NonNull ProgressBar loader, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.duelRecyclerView = duelRecyclerView;
    this.loader = loader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuelHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the top element without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuelHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. The parent is used only for
    // layout params, and for addView when attachToParent is true, which then requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_duel_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuelHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The id keeps its mixed-case resource name, duel_recyclerView, exactly as the layout
      // declares it.
      id = R.id.duel_recyclerView;
      RecyclerView duelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (duelRecyclerView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The cast fails with ClassCastException if the
      // top element is not a ConstraintLayout.
      return new FragmentDuelHistoryBinding((ConstraintLayout) rootView, backIcon, duelRecyclerView,
          loader, title);
    }
    // Turns the id of the failed lookup into its resource name so the error shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
