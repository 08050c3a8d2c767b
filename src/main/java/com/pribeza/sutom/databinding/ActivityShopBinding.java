/*
 * Maps the shop activity layout to typed references for its ConstraintLayout root and the fragment
 * container inside it. The inflate overloads inflate the layout, optionally attach it to a parent,
 * and then call bind. bind checks the required child and throws a NullPointerException naming its
 * resource id if that child is absent.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, exposed publicly under this name, because bind fills
   * both from the one root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView shopFragmentRoot;

  private ActivityShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FragmentContainerView shopFragmentRoot) {
    this.rootView = rootView;
    this.container = container;
    this.shopFragmentRoot = shopFragmentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params. The addView that follows attaches it only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, cast here. A root that is not a ConstraintLayout
      // throws before any child lookup happens.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Only the fragment container is looked up among the descendants, so it is the only id that
      // can appear in the error message.
      id = R.id.shop_fragment_root;
      FragmentContainerView shopFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (shopFragmentRoot == null) {
        break missingId;
      }

      return new ActivityShopBinding((ConstraintLayout) rootView, container, shopFragmentRoot);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
