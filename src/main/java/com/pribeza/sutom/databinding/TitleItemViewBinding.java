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

/**
 * Binds the title row layout, whose root is a ConstraintLayout with a start icon, a settings icon
 * and a title text. inflate builds the row unattached and gives its root to bind. bind looks up
 * the three children by id and throws an exception naming the first one it cannot find.
 */
public final class TitleItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatTextView titleMessage;

  private TitleItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView settingsIcon, @NonNull AppCompatImageView startIcon,
      @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.settingsIcon = settingsIcon;
    this.startIcon = startIcon;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the row's root rather than the parent.
    // Attaching, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.title_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: settings_icon, start_icon, title_message. A break leaves id at the first
    // missing one; for example, if only title_message is absent, the message names it.
    missingId: {
      id = R.id.settings_icon;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type raises ClassCastException here.
      return new TitleItemViewBinding((ConstraintLayout) rootView, settingsIcon, startIcon,
          titleMessage);
    }
    // getResourceName converts the failing int id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
