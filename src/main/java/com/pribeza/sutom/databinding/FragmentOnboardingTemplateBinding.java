/*
 * Binds the fragment_onboarding_template layout, a next text view and an onboarding image under a
 * ConstraintLayout root. inflate hands the tree to bind, which requires both ids. bind throws a
 * NullPointerException naming the first missing one, so any returned binding has both fields set.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class FragmentOnboardingTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView next;

  @NonNull
  public final AppCompatImageView onboardingImage;

  private FragmentOnboardingTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView next,
      @NonNull AppCompatImageView onboardingImage) {
    this.rootView = rootView;
    this.next = next;
    this.onboardingImage = onboardingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's root. The
    // addView below attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // next is searched before onboarding_image, so if both are missing the exception names next.
      id = R.id.next;
      AppCompatTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      AppCompatImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type.
      return new FragmentOnboardingTemplateBinding((ConstraintLayout) rootView, next, onboardingImage);
    }
    // id is the lookup that failed; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
