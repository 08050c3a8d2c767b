/*
 * Binds the ad banner layout into a parent that the caller must supply. Its views are inflated
 * directly into that parent. The parent then acts as the binding root, and the AdView and its
 * FrameLayout wrapper are found among its descendants. Lookups go in a fixed order, and the first
 * missing view stops bind with a NullPointerException that names its id.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.pribeza.sutom.R;

public final class AdBannerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view the caller passes in, not a layout root
   * of a fixed class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AdView adViewContainer;

  @NonNull
  public final FrameLayout bannerAdViewContainer;

  private AdBannerBinding(@NonNull View rootView, @NonNull AdView adViewContainer,
      @NonNull FrameLayout bannerAdViewContainer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bannerAdViewContainer = bannerAdViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws at once with the parameter's name instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no
    // attachToParent flag here.
    inflater.inflate(R.layout.ad_banner, parent);
    // Binds against the parent, not against the value inflate returns, so the parent becomes the
    // root that getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adViewContainer;
      AdView adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Reached only after the AdView was found. If this lookup fails, the message names the
      // banner container instead.
      id = R.id.bannerAdViewContainer;
      FrameLayout bannerAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewContainer == null) {
        break missingId;
      }

      return new AdBannerBinding(rootView, adViewContainer, bannerAdViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
