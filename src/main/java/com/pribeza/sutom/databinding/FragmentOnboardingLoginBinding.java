/*
 * Gives typed access to the seven views of the fragment_onboarding_login layout, all under a
 * ConstraintLayout root. They are description, login button, next and retry text views, a progress
 * bar, an error ConstraintLayout and a constraint Group. inflate passes the inflated tree to bind,
 * which looks each view up by id. bind returns a binding only when every view is present;
 * otherwise it throws, naming the first missing id.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class FragmentOnboardingLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ConstraintLayout errorLayout;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; it controls the visibility of
   * the views it references.
   */
  @NonNull
  public final Group loadedGroup;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatTextView loginButton;

  @NonNull
  public final AppCompatTextView next;

  @NonNull
  public final AppCompatTextView retry;

  /**
   * The constructor is private; only bind creates instances, and only after every lookup has
   * returned non-null.
   */
  private FragmentOnboardingLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description,
      @NonNull ConstraintLayout errorLayout,
      @NonNull Group loadedGroup,
      @NonNull ProgressBar loader,
      @NonNull AppCompatTextView loginButton,
      @NonNull AppCompatTextView next,
      @NonNull AppCompatTextView retry) {
    this.rootView = rootView;
    this.description = description;
    this.errorLayout = errorLayout;
    this.loadedGroup = loadedGroup;
    this.loader = loader;
    this.loginButton = loginButton;
    this.next = next;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflate from attaching and returning the parent. The optional
    // addView below does the attaching instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // errorLayout is itself a ConstraintLayout and is found under the root like the other views.
      // A missing error_layout stops the search before loaded_group.
      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.loaded_group;
      Group loadedGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadedGroup == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatTextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // This is reached only with all seven views found. Casting the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new FragmentOnboardingLoginBinding((ConstraintLayout) rootView, description, errorLayout, loadedGroup, loader, loginButton, next, retry);
    }
    // The failed lookup's id is still in id; getResourceName converts it to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
