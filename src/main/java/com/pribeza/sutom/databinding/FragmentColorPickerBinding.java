/*
 * Holds typed references to the fragment_color_picker layout's root ScrollView and thirteen child
 * views. These are a back icon, four LinearLayoutCompat rows, three text previews, two plain View
 * previews, reset and save SutomButtons, and a title. inflate creates the tree from that layout
 * and defers to bind, which resolves each id in turn and only then calls the private constructor.
 * Callers reach the scrollable root through getRoot and the children through the public final
 * fields, none of which can be null once an instance exists.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.SutomButton;

public final class FragmentColorPickerBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, and bind's cast requires the layout root to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayoutCompat colorCorrectLayout;

  @NonNull
  public final AppCompatTextView colorCorrectPreview;

  @NonNull
  public final LinearLayoutCompat colorDefaultLayout;

  @NonNull
  public final AppCompatTextView colorDefaultPreview;

  @NonNull
  public final LinearLayoutCompat colorMissedLayout;

  @NonNull
  public final AppCompatTextView colorMissedPreview;

  /**
   * Typed as plain View, as is colorTextPreview, so bind accepts any view class under this id and
   * callers get only View methods.
   */
  @NonNull
  public final View colorMissedPreviewBgd;

  @NonNull
  public final LinearLayoutCompat colorTextLayout;

  @NonNull
  public final View colorTextPreview;

  @NonNull
  public final SutomButton resetButton;

  @NonNull
  public final SutomButton saveButton;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Receives the views in the same order bind finds them; being private, it is reached only after
   * every lookup succeeded.
   */
  private FragmentColorPickerBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView backIcon, @NonNull LinearLayoutCompat colorCorrectLayout,
      @NonNull AppCompatTextView colorCorrectPreview,
      @NonNull LinearLayoutCompat colorDefaultLayout,
      @NonNull AppCompatTextView colorDefaultPreview,
      @NonNull LinearLayoutCompat colorMissedLayout, @NonNull AppCompatTextView colorMissedPreview,
      @NonNull View colorMissedPreviewBgd, @NonNull LinearLayoutCompat colorTextLayout,
      @NonNull View colorTextPreview, @NonNull SutomButton resetButton,
      @NonNull SutomButton saveButton, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.colorCorrectLayout = colorCorrectLayout;
    this.colorCorrectPreview = colorCorrectPreview;
    this.colorDefaultLayout = colorDefaultLayout;
    this.colorDefaultPreview = colorDefaultPreview;
    this.colorMissedLayout = colorMissedLayout;
    this.colorMissedPreview = colorMissedPreview;
    this.colorMissedPreviewBgd = colorMissedPreviewBgd;
    this.colorTextLayout = colorTextLayout;
    this.colorTextPreview = colorTextPreview;
    this.resetButton = resetButton;
    this.saveButton = saveButton;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent only decides whether addView runs, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block and is reported.
    int id;
    // Thirteen lookups run in field order, and id is reassigned before each one. A layout lacking
    // only save_button therefore exits after reset_button succeeded, with id equal to
    // R.id.save_button.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.color_correct_layout;
      LinearLayoutCompat colorCorrectLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorCorrectLayout == null) {
        break missingId;
      }

      id = R.id.color_correct_preview;
      AppCompatTextView colorCorrectPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorCorrectPreview == null) {
        break missingId;
      }

      id = R.id.color_default_layout;
      LinearLayoutCompat colorDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorDefaultLayout == null) {
        break missingId;
      }

      id = R.id.color_default_preview;
      AppCompatTextView colorDefaultPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorDefaultPreview == null) {
        break missingId;
      }

      id = R.id.color_missed_layout;
      LinearLayoutCompat colorMissedLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorMissedLayout == null) {
        break missingId;
      }

      id = R.id.color_missed_preview;
      AppCompatTextView colorMissedPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorMissedPreview == null) {
        break missingId;
      }

      id = R.id.color_missed_preview_bgd;
      View colorMissedPreviewBgd = ViewBindings.findChildViewById(rootView, id);
      if (colorMissedPreviewBgd == null) {
        break missingId;
      }

      id = R.id.color_text_layout;
      LinearLayoutCompat colorTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorTextLayout == null) {
        break missingId;
      }

      id = R.id.color_text_preview;
      View colorTextPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorTextPreview == null) {
        break missingId;
      }

      id = R.id.reset_button;
      // findChildViewById is generic, so the type check happens at this assignment. A view of
      // another class under reset_button throws ClassCastException instead of taking the
      // missing-view path.
      SutomButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      SutomButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the layout root is not a ScrollView.
      return new FragmentColorPickerBinding((ScrollView) rootView, backIcon, colorCorrectLayout,
          colorCorrectPreview, colorDefaultLayout, colorDefaultPreview, colorMissedLayout,
          colorMissedPreview, colorMissedPreviewBgd, colorTextLayout, colorTextPreview, resetButton,
          saveButton, titleMessage);
    }
    // Builds the message from the resource name of the failing id, so the thrown
    // NullPointerException identifies which layout entry is absent rather than giving a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
