/*
 * Binds the fragment_onboarding_introduction layout, pairing a MotusLayout with a next text view
 * under a ConstraintLayout root. Both inflate overloads end in bind, which checks the two ids in
 * turn. bind throws a NullPointerException naming the first missing one, so a returned binding
 * always has both views.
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
import com.pribeza.sutom.presentation.components.MotusLayout;

public final class FragmentOnboardingIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MotusLayout motusLayout;

  @NonNull
  public final AppCompatTextView next;

  private FragmentOnboardingIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MotusLayout motusLayout,
      @NonNull AppCompatTextView next) {
    this.rootView = rootView;
    this.motusLayout = motusLayout;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for its layout params. Attaching happens through addView, so
    // the method still returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingIntroductionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // motus_layout is checked first, so if both views are absent the message names motus_layout
      // and next is never searched.
      id = R.id.motus_layout;
      MotusLayout motusLayout = ViewBindings.findChildViewById(rootView, id);
      if (motusLayout == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentOnboardingIntroductionBinding((ConstraintLayout) rootView, motusLayout, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
