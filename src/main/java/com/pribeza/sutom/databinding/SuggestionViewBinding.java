/*
 * Binds the suggestion layout to typed fields. inflate builds the view tree without attaching it
 * and passes the root to bind. bind looks up each required child by id, then either builds the
 * binding or throws an exception that names the first id it could not find. The layout's root is
 * itself a LinearLayoutCompat and is exposed twice, through getRoot and as suggestionLayout.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class SuggestionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView suggestionButton;

  @NonNull
  public final AppCompatTextView suggestionInfo;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat suggestionLayout;

  @NonNull
  public final AppCompatTextView suggestionTitle;

  private SuggestionViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView suggestionButton, @NonNull AppCompatTextView suggestionInfo,
      @NonNull LinearLayoutCompat suggestionLayout,
      @NonNull AppCompatTextView suggestionTitle) {
    this.rootView = rootView;
    this.suggestionButton = suggestionButton;
    this.suggestionInfo = suggestionInfo;
    this.suggestionLayout = suggestionLayout;
    this.suggestionTitle = suggestionTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. Attaching is done separately below, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.suggestion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the failing id. For example,
    // if suggestion_info is absent, id equals R.id.suggestion_info and the code after the block
    // reports that name.
    missingId: {
      id = R.id.suggestion_button;
      AppCompatTextView suggestionButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestionButton == null) {
        break missingId;
      }

      id = R.id.suggestion_info;
      AppCompatTextView suggestionInfo = ViewBindings.findChildViewById(rootView, id);
      if (suggestionInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, before the title lookup
      // runs.
      LinearLayoutCompat suggestionLayout = (LinearLayoutCompat) rootView;

      id = R.id.suggestion_title;
      AppCompatTextView suggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }

      return new SuggestionViewBinding((LinearLayoutCompat) rootView, suggestionButton,
          suggestionInfo, suggestionLayout, suggestionTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
