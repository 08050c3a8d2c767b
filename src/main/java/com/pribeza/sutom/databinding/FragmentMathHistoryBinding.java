/*
 * Exposes the back icon, progress bar and RecyclerView of the fragment_math_history layout under a
 * ConstraintLayout root. Inflating goes through bind, which resolves the three views by id one
 * after another. bind throws a NullPointerException naming the first absent view, so a binding
 * object exists only with all three fields set.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class FragmentMathHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView mathHistoryList;

  private FragmentMathHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ProgressBar loader,
      @NonNull RecyclerView mathHistoryList) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.loader = loader;
    this.mathHistoryList = mathHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMathHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that the returned root is the inflated layout itself,
    // not the parent. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_math_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order matters only for the error: if back_icon and math_history_list are both missing,
      // id still holds back_icon's id when the block is left.
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.math_history_list;
      RecyclerView mathHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (mathHistoryList == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException when the layout root has
      // another type.
      return new FragmentMathHistoryBinding((ConstraintLayout) rootView, backIcon, loader,
          mathHistoryList);
    }
    // At this point id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
