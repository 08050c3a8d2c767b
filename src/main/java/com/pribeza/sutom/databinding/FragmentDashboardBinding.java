/*
 * Gives typed access to the nine named views of the fragment_dashboard layout, whose root is a
 * LinearLayout. They are an audio icon, three text messages, a progress bar, an ErrorView, the
 * MotusInput and MotusLayout components and a share button. The inflate overloads inflate the
 * layout and pass the tree to bind. bind looks each view up by id in a fixed order and builds the
 * binding only when all nine are found. The fields are final, so the binding holds the views found
 * at bind time.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.ErrorView;
import com.pribeza.sutom.presentation.components.MotusInput;
import com.pribeza.sutom.presentation.components.MotusLayout;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final AppCompatTextView infoMessage;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ErrorView loadingErrorLayout;

  @NonNull
  public final MotusInput motusInput;

  @NonNull
  public final MotusLayout motusLayout;

  @NonNull
  public final AppCompatTextView resultMessage;

  @NonNull
  public final AppCompatButton shareButton;

  /**
   * The constructor is private, so instances come only from bind, which guarantees that every
   * argument is non-null.
   */
  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView audioIcon, @NonNull AppCompatTextView errorMessage,
      @NonNull AppCompatTextView infoMessage, @NonNull ProgressBar loader,
      @NonNull ErrorView loadingErrorLayout, @NonNull MotusInput motusInput,
      @NonNull MotusLayout motusLayout, @NonNull AppCompatTextView resultMessage,
      @NonNull AppCompatButton shareButton) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.errorMessage = errorMessage;
    this.infoMessage = infoMessage;
    this.loader = loader;
    this.loadingErrorLayout = loadingErrorLayout;
    this.motusInput = motusInput;
    this.motusLayout = motusLayout;
    this.resultMessage = resultMessage;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays manual, so attachToParent true with
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the
      // earliest. For example, with both loader and share_button missing, the break happens at
      // loader and share_button is never searched.
      id = R.id.audio_icon;
      // findChildViewById returns null rather than throwing when no descendant has the id, and
      // that null is what triggers the break.
      AppCompatImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.info_message;
      AppCompatTextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loading_error_layout;
      ErrorView loadingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorLayout == null) {
        break missingId;
      }

      id = R.id.motus_input;
      MotusInput motusInput = ViewBindings.findChildViewById(rootView, id);
      if (motusInput == null) {
        break missingId;
      }

      id = R.id.motus_layout;
      MotusLayout motusLayout = ViewBindings.findChildViewById(rootView, id);
      if (motusLayout == null) {
        break missingId;
      }

      id = R.id.result_message;
      AppCompatTextView resultMessage = ViewBindings.findChildViewById(rootView, id);
      if (resultMessage == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDashboardBinding((LinearLayout) rootView, audioIcon, errorMessage,
          infoMessage, loader, loadingErrorLayout, motusInput, motusLayout, resultMessage,
          shareButton);
    }
    // This runs only after a break, when id holds the missing view's id; getResourceName turns it
    // into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
