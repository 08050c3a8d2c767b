/*
 * Holds typed references to the fragment_credit_infos layout's root ConstraintLayout and fourteen
 * child views. These are a back icon, a title, and three info blocks that each have a
 * ConstraintLayout container, a description text, a LinearLayoutCompat icon and a title text.
 * inflate builds the tree from that layout, and bind resolves all fourteen ids, in the same order
 * as the fields, before the private constructor stores them. Each lookup searches from the root,
 * so a child is found wherever it sits in the tree, whichever container holds it.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class FragmentCreditInfosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Container of the first block; its description, icon and title are held as separate fields, not
   * reached through this view.
   */
  @NonNull
  public final ConstraintLayout info1;

  @NonNull
  public final AppCompatTextView info1Description;

  /**
   * Typed as LinearLayoutCompat, so bind throws ClassCastException if the layout places another
   * view class under info_1_icon.
   */
  @NonNull
  public final LinearLayoutCompat info1Icon;

  @NonNull
  public final AppCompatTextView info1Title;

  @NonNull
  public final ConstraintLayout info2;

  @NonNull
  public final AppCompatTextView info2Description;

  @NonNull
  public final LinearLayoutCompat info2Icon;

  @NonNull
  public final AppCompatTextView info2Title;

  @NonNull
  public final ConstraintLayout info3;

  @NonNull
  public final AppCompatTextView info3Description;

  @NonNull
  public final LinearLayoutCompat info3Icon;

  @NonNull
  public final AppCompatTextView info3Title;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Fifteen arguments, root first, in bind's lookup order; private so it runs only after all
   * fourteen lookups succeeded.
   */
  private FragmentCreditInfosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ConstraintLayout info1,
      @NonNull AppCompatTextView info1Description, @NonNull LinearLayoutCompat info1Icon,
      @NonNull AppCompatTextView info1Title, @NonNull ConstraintLayout info2,
      @NonNull AppCompatTextView info2Description, @NonNull LinearLayoutCompat info2Icon,
      @NonNull AppCompatTextView info2Title, @NonNull ConstraintLayout info3,
      @NonNull AppCompatTextView info3Description, @NonNull LinearLayoutCompat info3Icon,
      @NonNull AppCompatTextView info3Title, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.info1 = info1;
    this.info1Description = info1Description;
    this.info1Icon = info1Icon;
    this.info1Title = info1Title;
    this.info2 = info2;
    this.info2Description = info2Description;
    this.info2Icon = info2Icon;
    this.info2Title = info2Title;
    this.info3 = info3;
    this.info3Description = info3Description;
    this.info3Icon = info3Icon;
    this.info3Title = info3Title;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditInfosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. attachToParent drives the addView
    // below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditInfosBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block and is reported.
    int id;
    // Fourteen checks run in field order: back_icon, then info_1 through info_3 each with
    // description, icon and title, then title_message. A break leaves id on the first miss, so a
    // layout lacking info_2_icon and title_message reports info_2_icon.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The id info_1 maps to the field info1; the lookup uses the id, so renaming the layout
      // entry means changing this line.
      id = R.id.info_1;
      ConstraintLayout info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info_1_description;
      AppCompatTextView info1Description = ViewBindings.findChildViewById(rootView, id);
      if (info1Description == null) {
        break missingId;
      }

      id = R.id.info_1_icon;
      LinearLayoutCompat info1Icon = ViewBindings.findChildViewById(rootView, id);
      if (info1Icon == null) {
        break missingId;
      }

      id = R.id.info_1_title;
      AppCompatTextView info1Title = ViewBindings.findChildViewById(rootView, id);
      if (info1Title == null) {
        break missingId;
      }

      id = R.id.info_2;
      ConstraintLayout info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info_2_description;
      AppCompatTextView info2Description = ViewBindings.findChildViewById(rootView, id);
      if (info2Description == null) {
        break missingId;
      }

      id = R.id.info_2_icon;
      LinearLayoutCompat info2Icon = ViewBindings.findChildViewById(rootView, id);
      if (info2Icon == null) {
        break missingId;
      }

      id = R.id.info_2_title;
      AppCompatTextView info2Title = ViewBindings.findChildViewById(rootView, id);
      if (info2Title == null) {
        break missingId;
      }

      id = R.id.info_3;
      ConstraintLayout info3 = ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.info_3_description;
      AppCompatTextView info3Description = ViewBindings.findChildViewById(rootView, id);
      if (info3Description == null) {
        break missingId;
      }

      id = R.id.info_3_icon;
      LinearLayoutCompat info3Icon = ViewBindings.findChildViewById(rootView, id);
      if (info3Icon == null) {
        break missingId;
      }

      id = R.id.info_3_title;
      AppCompatTextView info3Title = ViewBindings.findChildViewById(rootView, id);
      if (info3Title == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The cast is only checked here, so a root of another type throws ClassCastException even
      // though every child was found.
      return new FragmentCreditInfosBinding((ConstraintLayout) rootView, backIcon, info1,
          info1Description, info1Icon, info1Title, info2, info2Description, info2Icon, info2Title,
          info3, info3Description, info3Icon, info3Title, titleMessage);
    }
    // getResourceName yields the package:type/entry name of the failed id for the message. The
    // NullPointerException is thrown in place of returning null, so callers never receive a partly
    // bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
