/*
 * Maps the notification prompt item layout, which has a CardView root, to typed references for its
 * title text and a SutomButton that turns notifications on. The inflate overloads inflate the
 * card, attach it to a parent when asked, and pass the root to bind. bind looks up the button
 * first and the title second. If a view is missing, bind throws a NullPointerException that names
 * its resource id instead of returning a partial binding.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.SutomButton;

public final class BattleNotificationItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the project's own SutomButton, so the view with this id in the layout must be that
   * class, or the lookup cast fails.
   */
  @NonNull
  public final SutomButton activateNotificationsButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind with both children already checked for null.
   */
  private BattleNotificationItemBinding(@NonNull CardView rootView,
      @NonNull SutomButton activateNotificationsButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.activateNotificationsButton = activateNotificationsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the CardView itself comes back and can be bound.
    // Passing parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.battle_notification_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so a layout missing both views reports
      // activate_notifications_button.
      id = R.id.activate_notifications_button;
      SutomButton activateNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (activateNotificationsButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView here. Any other root class throws ClassCastException, even
      // though both children were found.
      return new BattleNotificationItemBinding((CardView) rootView, activateNotificationsButton,
          title);
    }
    // Reached only through a break. The id of the missing view is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
