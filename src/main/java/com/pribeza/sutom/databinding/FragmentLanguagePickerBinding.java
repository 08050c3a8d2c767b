/*
 * Wraps the language-picker layout, rooted in a scroll view, and exposes its back icon and six
 * selectable language entries as typed fields. The inflate methods build the view tree and pass
 * its root to bind. Bind checks each child in turn and builds the object only when all of them are
 * present.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.SelectableItemView;

/**
 * All seven child references are final and non-null once constructed; a binding is only produced
 * when every one was found.
 */
public final class FragmentLanguagePickerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final SelectableItemView languageEnglish;

  @NonNull
  public final SelectableItemView languageFrench;

  @NonNull
  public final SelectableItemView languageGerman;

  @NonNull
  public final SelectableItemView languageItalian;

  @NonNull
  public final SelectableItemView languagePortuguese;

  @NonNull
  public final SelectableItemView languageSpanish;

  private FragmentLanguagePickerBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView backIcon, @NonNull SelectableItemView languageEnglish,
      @NonNull SelectableItemView languageFrench, @NonNull SelectableItemView languageGerman,
      @NonNull SelectableItemView languageItalian, @NonNull SelectableItemView languagePortuguese,
      @NonNull SelectableItemView languageSpanish) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.languageEnglish = languageEnglish;
    this.languageFrench = languageFrench;
    this.languageGerman = languageGerman;
    this.languageItalian = languageItalian;
    this.languagePortuguese = languagePortuguese;
    this.languageSpanish = languageSpanish;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must attach getRoot() to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. The attaching
    // is done by hand on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguagePickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Checks follow field order, so the back icon is tested before any language entry and only the
    // first absent id is named.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.language_english;
      SelectableItemView languageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (languageEnglish == null) {
        break missingId;
      }

      id = R.id.language_french;
      SelectableItemView languageFrench = ViewBindings.findChildViewById(rootView, id);
      if (languageFrench == null) {
        break missingId;
      }

      id = R.id.language_german;
      SelectableItemView languageGerman = ViewBindings.findChildViewById(rootView, id);
      if (languageGerman == null) {
        break missingId;
      }

      id = R.id.language_italian;
      SelectableItemView languageItalian = ViewBindings.findChildViewById(rootView, id);
      if (languageItalian == null) {
        break missingId;
      }

      id = R.id.language_portuguese;
      SelectableItemView languagePortuguese = ViewBindings.findChildViewById(rootView, id);
      if (languagePortuguese == null) {
        break missingId;
      }

      id = R.id.language_spanish;
      SelectableItemView languageSpanish = ViewBindings.findChildViewById(rootView, id);
      if (languageSpanish == null) {
        break missingId;
      }

      // Assumes the layout root is a ScrollView; any other root type fails here with
      // ClassCastException once all children were found.
      return new FragmentLanguagePickerBinding((ScrollView) rootView, backIcon, languageEnglish,
          languageFrench, languageGerman, languageItalian, languagePortuguese, languageSpanish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
