/*
 * Binds the fragment_onboarding_difficulty layout, which holds four CheckboxItemView options
 * (novice, disciple, pro, expert) and a next text view under a ConstraintLayout root. inflate
 * hands the inflated tree to bind, which finds all five views by id. bind either returns a binding
 * with every field set or throws, naming the first id it could not find. The fields are final and
 * public, so callers read the views directly.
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
import com.pribeza.sutom.presentation.components.CheckboxItemView;

public final class FragmentOnboardingDifficultyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckboxItemView disciple;

  @NonNull
  public final CheckboxItemView expert;

  @NonNull
  public final AppCompatTextView next;

  @NonNull
  public final CheckboxItemView novice;

  @NonNull
  public final CheckboxItemView pro;

  /**
   * The constructor is private; bind is its only caller and passes views it has already checked
   * for null.
   */
  private FragmentOnboardingDifficultyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckboxItemView disciple,
      @NonNull CheckboxItemView expert,
      @NonNull AppCompatTextView next,
      @NonNull CheckboxItemView novice,
      @NonNull CheckboxItemView pro) {
    this.rootView = rootView;
    this.disciple = disciple;
    this.expert = expert;
    this.next = next;
    this.novice = novice;
    this.pro = pro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the view is attached at most once, by the addView
    // below. Passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_onboarding_difficulty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingDifficultyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, so if novice and pro are both missing, the error
      // names novice, the first to fail.
      id = R.id.disciple;
      CheckboxItemView disciple = ViewBindings.findChildViewById(rootView, id);
      if (disciple == null) {
        break missingId;
      }

      id = R.id.expert;
      CheckboxItemView expert = ViewBindings.findChildViewById(rootView, id);
      if (expert == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.novice;
      CheckboxItemView novice = ViewBindings.findChildViewById(rootView, id);
      if (novice == null) {
        break missingId;
      }

      id = R.id.pro;
      CheckboxItemView pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentOnboardingDifficultyBinding((ConstraintLayout) rootView, disciple, expert, next, novice, pro);
    }
    // id holds the id of the lookup that failed; getResourceName gives its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
