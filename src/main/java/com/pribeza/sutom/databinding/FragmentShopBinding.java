/*
 * Gives typed access to the shop screen's views from R.layout.fragment_shop. The inflate overloads
 * end in bind, which uses the root itself as the container and looks up six children by id. If any
 * of them is missing, bind throws a NullPointerException naming the first one not found.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.CreditsView;
import com.pribeza.sutom.presentation.components.ProfileHeaderItem;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind passes the cast root for both, so container and
   * getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CreditsView creditsView;

  @NonNull
  public final ProfileHeaderItem profileHeaderItem;

  @NonNull
  public final FrameLayout shopFragmentRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleMessage;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CreditsView creditsView,
      @NonNull ProfileHeaderItem profileHeaderItem, @NonNull FrameLayout shopFragmentRoot,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleMessage,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.creditsView = creditsView;
    this.profileHeaderItem = profileHeaderItem;
    this.shopFragmentRoot = shopFragmentRoot;
    this.tabLayout = tabLayout;
    this.titleMessage = titleMessage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only resolves layout parameters; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The container is not looked up by id, so it never sets id and can never be the view named
      // in the error; its cast fails with a ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.credits_view;
      CreditsView creditsView = ViewBindings.findChildViewById(rootView, id);
      if (creditsView == null) {
        break missingId;
      }

      id = R.id.profile_header_item;
      ProfileHeaderItem profileHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderItem == null) {
        break missingId;
      }

      id = R.id.shop_fragment_root;
      FrameLayout shopFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (shopFragmentRoot == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // title_message is also an id in the settings layout; each lookup searches only under this
      // rootView, so the shared name does not clash.
      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both casts are to the same type, so
      // both succeed or the first one already failed.
      return new FragmentShopBinding((ConstraintLayout) rootView, container, creditsView,
          profileHeaderItem, shopFragmentRoot, tabLayout, titleMessage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
