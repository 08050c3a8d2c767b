/*
 * Binds the difficulty picker layout to typed references: four CheckboxItemView entries plus a
 * save button and a title. inflate builds the fragment_difficulty_picker tree and forwards its
 * root to bind. bind looks up each view by id below that root. The binding is created only if all
 * six are found; otherwise a NullPointerException reports the first missing id. The binding
 * exposes the views and does not track which entry is checked.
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
import com.pribeza.sutom.presentation.components.CheckboxItemView;

/**
 * Each field is final and non-null once constructed, and getRoot returns the tree's top view.
 */
public final class FragmentDifficultyPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four CheckboxItemView fields are separate views with no grouping here, so keeping only one
   * of them selected at a time has to be done elsewhere.
   */
  @NonNull
  public final CheckboxItemView disciple;

  @NonNull
  public final CheckboxItemView expert;

  @NonNull
  public final CheckboxItemView novice;

  @NonNull
  public final CheckboxItemView pro;

  @NonNull
  public final AppCompatTextView saveButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private. Instances exist only through bind, which supplies every argument non-null.
   */
  private FragmentDifficultyPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckboxItemView disciple, @NonNull CheckboxItemView expert,
      @NonNull CheckboxItemView novice, @NonNull CheckboxItemView pro,
      @NonNull AppCompatTextView saveButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.disciple = disciple;
    this.expert = expert;
    this.novice = novice;
    this.pro = pro;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDifficultyPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top element gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDifficultyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the returned view is the inflated root. Attaching, if
    // requested, happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_difficulty_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDifficultyPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.disciple;
      CheckboxItemView disciple = ViewBindings.findChildViewById(rootView, id);
      if (disciple == null) {
        break missingId;
      }

      id = R.id.expert;
      CheckboxItemView expert = ViewBindings.findChildViewById(rootView, id);
      if (expert == null) {
        break missingId;
      }

      id = R.id.novice;
      CheckboxItemView novice = ViewBindings.findChildViewById(rootView, id);
      if (novice == null) {
        break missingId;
      }

      id = R.id.pro;
      CheckboxItemView pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // R.id.title is resolved under rootView only, so a title view with the same id in another
      // screen of the window cannot be picked up.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top element is
      // another type.
      return new FragmentDifficultyPickerBinding((ConstraintLayout) rootView, disciple, expert,
          novice, pro, saveButton, title);
    }
    // Builds the message from the readable resource name of the id that failed, rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
