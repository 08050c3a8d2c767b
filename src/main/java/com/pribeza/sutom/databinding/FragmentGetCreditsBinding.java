/*
 * Binds the fragment_get_credits layout, whose root must be a ScrollView, to final fields for its
 * loader and five GiftListItemView rows. Both inflate overloads end in bind. bind looks up each
 * required id in a fixed order and either builds the holder or throws naming the first id it could
 * not find, so an instance exists only when every view is present.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.GiftListItemView;

public final class FragmentGetCreditsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar giftLoader;

  @NonNull
  public final GiftListItemView infoItem;

  @NonNull
  public final GiftListItemView rateAppItem;

  @NonNull
  public final GiftListItemView shareFacebookAdItem;

  @NonNull
  public final GiftListItemView shareInstagramAdItem;

  @NonNull
  public final GiftListItemView watchAdItem;

  private FragmentGetCreditsBinding(@NonNull ScrollView rootView, @NonNull ProgressBar giftLoader,
      @NonNull GiftListItemView infoItem, @NonNull GiftListItemView rateAppItem,
      @NonNull GiftListItemView shareFacebookAdItem, @NonNull GiftListItemView shareInstagramAdItem,
      @NonNull GiftListItemView watchAdItem) {
    this.rootView = rootView;
    this.giftLoader = giftLoader;
    this.infoItem = infoItem;
    this.rateAppItem = rateAppItem;
    this.shareFacebookAdItem = shareFacebookAdItem;
    this.shareInstagramAdItem = shareInstagramAdItem;
    this.watchAdItem = watchAdItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView given to bind, narrowing the ViewBinding return type so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static FragmentGetCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container turns the root's layout attributes into layout
    // params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so inflate returns the new
    // root rather than the parent, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_get_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetCreditsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves the block with its id for the error.
    int id;
    missingId: {
      id = R.id.gift_loader;
      ProgressBar giftLoader = ViewBindings.findChildViewById(rootView, id);
      if (giftLoader == null) {
        break missingId;
      }

      id = R.id.info_item;
      GiftListItemView infoItem = ViewBindings.findChildViewById(rootView, id);
      if (infoItem == null) {
        break missingId;
      }

      id = R.id.rate_app_item;
      GiftListItemView rateAppItem = ViewBindings.findChildViewById(rootView, id);
      if (rateAppItem == null) {
        break missingId;
      }

      id = R.id.share_facebook_ad_item;
      GiftListItemView shareFacebookAdItem = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebookAdItem == null) {
        break missingId;
      }

      id = R.id.share_instagram_ad_item;
      GiftListItemView shareInstagramAdItem = ViewBindings.findChildViewById(rootView, id);
      if (shareInstagramAdItem == null) {
        break missingId;
      }

      id = R.id.watch_ad_item;
      GiftListItemView watchAdItem = ViewBindings.findChildViewById(rootView, id);
      if (watchAdItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a view that is not a ScrollView,
      // such as the root of another layout.
      return new FragmentGetCreditsBinding((ScrollView) rootView, giftLoader, infoItem,
          rateAppItem, shareFacebookAdItem, shareInstagramAdItem, watchAdItem);
    }
    // Example: if info_item is absent, id still holds R.id.info_item and the message ends in
    // "com.pribeza.sutom:id/info_item"; with several views missing, only the first in lookup order
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
