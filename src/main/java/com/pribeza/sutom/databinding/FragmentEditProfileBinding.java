/*
 * Binds the edit profile layout to typed references: three SutomInput fields, a Header, an action
 * button, a loader and a text view named profileImage. inflate builds the fragment_edit_profile
 * tree and forwards its root to bind. bind resolves all seven ids below the root in a fixed order.
 * It builds the binding only if none is missing; otherwise it throws a NullPointerException with
 * the first missing id's name.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.Header;
import com.pribeza.sutom.presentation.components.SutomInput;

/**
 * Every field is final and set once by the private constructor, so a binding always holds views
 * from one tree.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton, unlike the text-view buttons in other bindings, so button-specific
   * behavior comes from that class.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final SutomInput descriptionInput;

  @NonNull
  public final ProgressBar editLoader;

  @NonNull
  public final SutomInput emailInput;

  @NonNull
  public final Header header;

  /**
   * Despite its name, this field is an AppCompatTextView, so only text view methods are available
   * on it.
   */
  @NonNull
  public final AppCompatTextView profileImage;

  @NonNull
  public final SutomInput usernameInput;

  /**
   * Only bind reaches this constructor, and only with all seven views present.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull SutomInput descriptionInput,
      @NonNull ProgressBar editLoader, @NonNull SutomInput emailInput, @NonNull Header header,
      @NonNull AppCompatTextView profileImage, @NonNull SutomInput usernameInput) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.descriptionInput = descriptionInput;
    this.editLoader = editLoader;
    this.emailInput = emailInput;
    this.header = header;
    this.profileImage = profileImage;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params on the top element are not created against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, which bind needs. Passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description_input;
      SutomInput descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.edit_loader;
      ProgressBar editLoader = ViewBindings.findChildViewById(rootView, id);
      if (editLoader == null) {
        break missingId;
      }

      id = R.id.email_input;
      SutomInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Resolves a custom Header view, which must be declared with exactly this class in the
      // layout.
      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AppCompatTextView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.username_input;
      SutomInput usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded. The ConstraintLayout cast throws
      // ClassCastException if the layout's top element is another type.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, actionButton,
          descriptionInput, editLoader, emailInput, header, profileImage, usernameInput);
    }
    // The id left by the failed step becomes a package:id/name string, such as
    // com.pribeza.sutom:id/header, in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
