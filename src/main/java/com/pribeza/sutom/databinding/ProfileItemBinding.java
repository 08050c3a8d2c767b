/*
 * Gives typed access to the profile_item layout. inflate builds the tree from the resource, and
 * bind looks up the six text views by id under the ConstraintLayout root and hands them to the
 * private constructor. Callers fill the views through the public fields and add the view to a
 * hierarchy through getRoot. bind either finds every view or throws, so a binding never holds a
 * null field.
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

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bioTextView;

  @NonNull
  public final AppCompatTextView editProfileButton;

  @NonNull
  public final AppCompatTextView followersCount;

  @NonNull
  public final AppCompatTextView followingCount;

  @NonNull
  public final AppCompatTextView profilePicture;

  @NonNull
  public final AppCompatTextView username;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its null
   * check first.
   */
  private ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView bioTextView, @NonNull AppCompatTextView editProfileButton, @NonNull AppCompatTextView followersCount, @NonNull AppCompatTextView followingCount, @NonNull AppCompatTextView profilePicture, @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.bioTextView = bioTextView;
    this.editProfileButton = editProfileButton;
    this.followersCount = followersCount;
    this.followingCount = followingCount;
    this.profilePicture = profilePicture;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only lends layout params. attachToParent decides below whether the view
    // joins it, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the first one checked is
      // reported. For example, with both bio_text_view and username absent, the message names
      // bio_text_view.
      id = R.id.bio_text_view;
      AppCompatTextView bioTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioTextView == null) {
        break missingId;
      }

      id = R.id.edit_profile_button;
      AppCompatTextView editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.followers_count;
      AppCompatTextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.following_count;
      AppCompatTextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      AppCompatTextView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ProfileItemBinding((ConstraintLayout) rootView, bioTextView, editProfileButton, followersCount, followingCount, profilePicture, username);
    }
    // getResourceName gives the full name with package, type and entry, so the message shows which
    // id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
