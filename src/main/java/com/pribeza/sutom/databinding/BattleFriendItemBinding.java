/*
 * Maps the friend item layout to typed references for a challenge button and three profile text
 * views: bio, icon, and name. The profile icon is an AppCompatTextView, not an image view. Callers
 * inflate the layout through one of the inflate overloads, which attach it to a parent when asked
 * and always end in bind. They can also pass an existing root to bind directly. bind checks the
 * four children in a fixed order and throws a NullPointerException naming the first absent id. The
 * root must be a ConstraintLayout.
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

public final class BattleFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView challengeBtn;

  @NonNull
  public final AppCompatTextView profileBio;

  /**
   * Declared as a text view, so any icon is shown as text or text-view drawables, not through an
   * ImageView API.
   */
  @NonNull
  public final AppCompatTextView profileIcon;

  @NonNull
  public final AppCompatTextView profileName;

  /**
   * Parameters come in the same order as bind's lookups, and bind passes each local straight
   * through.
   */
  private BattleFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView challengeBtn, @NonNull AppCompatTextView profileBio,
      @NonNull AppCompatTextView profileIcon, @NonNull AppCompatTextView profileName) {
    this.rootView = rootView;
    this.challengeBtn = challengeBtn;
    this.profileBio = profileBio;
    this.profileIcon = profileIcon;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here. Attachment happens separately
    // below so that bind receives the item root.
    View root = inflater.inflate(R.layout.battle_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleFriendItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit to the error path without nested ifs.
    missingId: {
      // challenge_btn is checked first, so it is the id reported when the layout has none of the
      // four views.
      id = R.id.challenge_btn;
      AppCompatTextView challengeBtn = ViewBindings.findChildViewById(rootView, id);
      if (challengeBtn == null) {
        break missingId;
      }

      id = R.id.profile_bio;
      AppCompatTextView profileBio = ViewBindings.findChildViewById(rootView, id);
      if (profileBio == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      AppCompatTextView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      // profile_name is the last lookup. Getting past it means every required child exists, and
      // only the root cast below can still fail.
      id = R.id.profile_name;
      AppCompatTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root class throws ClassCastException,
      // not the missing-id NullPointerException.
      return new BattleFriendItemBinding((ConstraintLayout) rootView, challengeBtn, profileBio,
          profileIcon, profileName);
    }
    // id holds the id of the lookup that failed, and it is converted to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
