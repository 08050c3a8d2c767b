/*
 * Gives typed access to the settings screen's views. The inflate overloads load
 * R.layout.fragment_settings and then call bind. bind looks up each of the 24 required children by
 * id under the root, and only when all are found does it call the private constructor. Every path
 * to an instance therefore runs the same checks, and the first child that cannot be found stops
 * the lookups with a NullPointerException naming that id's resource. An instance holds only final
 * references into the one hierarchy it was bound to.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;
import com.pribeza.sutom.presentation.components.DividerView;
import com.pribeza.sutom.presentation.components.NavigationItemView;
import com.pribeza.sutom.presentation.components.NavigationLinkItemView;
import com.pribeza.sutom.presentation.components.SpinnerItemView;
import com.pribeza.sutom.presentation.components.SutomButton;
import com.pribeza.sutom.presentation.components.SwitchItemView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The root must be a ScrollView because bind casts to it; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field holds the child found in bind under its matching id, for example ad_icon
   * here. The annotation is not checked at runtime, but the constructor is only reached after
   * every lookup returned non-null, so no field is null.
   */
  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final ConstraintLayout adRemoveBanner;

  @NonNull
  public final AppCompatTextView adText;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final NavigationItemView backgroundNavigationItemView;

  /**
   * A Barrier is a view in the hierarchy like the others, so it is found by id and a missing one
   * fails bind in the same way.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final NavigationItemView difficultyNavigationItemView;

  @NonNull
  public final DividerView divider3;

  @NonNull
  public final NavigationLinkItemView emailNavigationLinkItemView;

  /**
   * language_navigationItemView and the languages_navigationItemView field below are two different
   * ids, and both are required; mixing them up when editing compiles but binds the wrong row.
   */
  @NonNull
  public final NavigationItemView languageNavigationItemView;

  @NonNull
  public final NavigationItemView languagesNavigationItemView;

  @NonNull
  public final SwitchItemView notificationSwitchItemView;

  @NonNull
  public final SwitchItemView partnershipColorSwitchItemView;

  @NonNull
  public final SwitchItemView previewSwitchItemView;

  @NonNull
  public final NavigationItemView recoveryNavigationItemView;

  @NonNull
  public final SutomButton refreshDictionary;

  @NonNull
  public final ProgressBar refreshDictionaryLoader;

  @NonNull
  public final SpinnerItemView selectThemeChoiceView;

  @NonNull
  public final SwitchItemView soundSwitchItemView;

  @NonNull
  public final AppCompatTextView subheaderGame;

  @NonNull
  public final AppCompatTextView subheaderHelp;

  @NonNull
  public final SwitchItemView sutomKeyboardSwitchItemView;

  @NonNull
  public final SwitchItemView timerSwitchItemView;

  @NonNull
  public final AppCompatTextView titleMessage;

  /**
   * Only bind calls this constructor. Several parameters share a type (five NavigationItemView,
   * seven SwitchItemView), so swapping two arguments at the call in bind still compiles but binds
   * fields to the wrong views; keep the order in step with that call.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView adIcon,
      @NonNull ConstraintLayout adRemoveBanner, @NonNull AppCompatTextView adText,
      @NonNull AppCompatImageView backIcon, @NonNull NavigationItemView backgroundNavigationItemView,
      @NonNull Barrier barrier, @NonNull NavigationItemView difficultyNavigationItemView,
      @NonNull DividerView divider3, @NonNull NavigationLinkItemView emailNavigationLinkItemView,
      @NonNull NavigationItemView languageNavigationItemView,
      @NonNull NavigationItemView languagesNavigationItemView,
      @NonNull SwitchItemView notificationSwitchItemView,
      @NonNull SwitchItemView partnershipColorSwitchItemView,
      @NonNull SwitchItemView previewSwitchItemView,
      @NonNull NavigationItemView recoveryNavigationItemView,
      @NonNull SutomButton refreshDictionary, @NonNull ProgressBar refreshDictionaryLoader,
      @NonNull SpinnerItemView selectThemeChoiceView, @NonNull SwitchItemView soundSwitchItemView,
      @NonNull AppCompatTextView subheaderGame, @NonNull AppCompatTextView subheaderHelp,
      @NonNull SwitchItemView sutomKeyboardSwitchItemView,
      @NonNull SwitchItemView timerSwitchItemView, @NonNull AppCompatTextView titleMessage) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adRemoveBanner = adRemoveBanner;
    this.adText = adText;
    this.backIcon = backIcon;
    this.backgroundNavigationItemView = backgroundNavigationItemView;
    this.barrier = barrier;
    this.difficultyNavigationItemView = difficultyNavigationItemView;
    this.divider3 = divider3;
    this.emailNavigationLinkItemView = emailNavigationLinkItemView;
    this.languageNavigationItemView = languageNavigationItemView;
    this.languagesNavigationItemView = languagesNavigationItemView;
    this.notificationSwitchItemView = notificationSwitchItemView;
    this.partnershipColorSwitchItemView = partnershipColorSwitchItemView;
    this.previewSwitchItemView = previewSwitchItemView;
    this.recoveryNavigationItemView = recoveryNavigationItemView;
    this.refreshDictionary = refreshDictionary;
    this.refreshDictionaryLoader = refreshDictionaryLoader;
    this.selectThemeChoiceView = selectThemeChoiceView;
    this.soundSwitchItemView = soundSwitchItemView;
    this.subheaderGame = subheaderGame;
    this.subheaderHelp = subheaderHelp;
    this.sutomKeyboardSwitchItemView = sutomKeyboardSwitchItemView;
    this.timerSwitchItemView = timerSwitchItemView;
    this.titleMessage = titleMessage;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container and the
   * view is left unattached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called directly.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater use the parent only to build the root's layout
    // parameters; attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout file lacking any required id fails here rather than
    // later in use.
    return bind(root);
  }

  /**
   * Can also wrap a hierarchy inflated elsewhere, such as a fragment's existing view, as long as
   * its root is a ScrollView and it holds all 24 ids.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A labeled block lets each failed lookup skip the constructor call and drop straight to the
    // error code after the block.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing the one reported is
      // the earliest here: with ad_icon present and both ad_remove_banner and ad_text absent, the
      // error names ad_remove_banner.
      id = R.id.ad_icon;
      // The result type is inferred from the variable, so a view that has this id but a different
      // class fails with a ClassCastException, not the missing-view error.
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_remove_banner;
      ConstraintLayout adRemoveBanner = ViewBindings.findChildViewById(rootView, id);
      if (adRemoveBanner == null) {
        break missingId;
      }

      id = R.id.ad_text;
      AppCompatTextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.background_navigationItemView;
      NavigationItemView backgroundNavigationItemView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundNavigationItemView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.difficulty_navigationItemView;
      NavigationItemView difficultyNavigationItemView = ViewBindings.findChildViewById(rootView, id);
      if (difficultyNavigationItemView == null) {
        break missingId;
      }

      id = R.id.divider3;
      DividerView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.email_NavigationLinkItemView;
      NavigationLinkItemView emailNavigationLinkItemView = ViewBindings.findChildViewById(rootView, id);
      if (emailNavigationLinkItemView == null) {
        break missingId;
      }

      id = R.id.language_navigationItemView;
      NavigationItemView languageNavigationItemView = ViewBindings.findChildViewById(rootView, id);
      if (languageNavigationItemView == null) {
        break missingId;
      }

      id = R.id.languages_navigationItemView;
      NavigationItemView languagesNavigationItemView = ViewBindings.findChildViewById(rootView, id);
      if (languagesNavigationItemView == null) {
        break missingId;
      }

      id = R.id.notification_switchItemView;
      SwitchItemView notificationSwitchItemView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchItemView == null) {
        break missingId;
      }

      id = R.id.partnershipColor_switchItemView;
      SwitchItemView partnershipColorSwitchItemView = ViewBindings.findChildViewById(rootView, id);
      if (partnershipColorSwitchItemView == null) {
        break missingId;
      }

      id = R.id.preview_switchItemView;
      SwitchItemView previewSwitchItemView = ViewBindings.findChildViewById(rootView, id);
      if (previewSwitchItemView == null) {
        break missingId;
      }

      id = R.id.recovery_navigationItemView;
      NavigationItemView recoveryNavigationItemView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNavigationItemView == null) {
        break missingId;
      }

      id = R.id.refresh_dictionary;
      SutomButton refreshDictionary = ViewBindings.findChildViewById(rootView, id);
      if (refreshDictionary == null) {
        break missingId;
      }

      // The button and its loader are separate required views; removing either from the layout
      // makes bind throw.
      id = R.id.refresh_dictionary_loader;
      ProgressBar refreshDictionaryLoader = ViewBindings.findChildViewById(rootView, id);
      if (refreshDictionaryLoader == null) {
        break missingId;
      }

      id = R.id.select_theme_choice_view;
      SpinnerItemView selectThemeChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (selectThemeChoiceView == null) {
        break missingId;
      }

      id = R.id.sound_switchItemView;
      SwitchItemView soundSwitchItemView = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitchItemView == null) {
        break missingId;
      }

      id = R.id.subheader_game;
      AppCompatTextView subheaderGame = ViewBindings.findChildViewById(rootView, id);
      if (subheaderGame == null) {
        break missingId;
      }

      id = R.id.subheader_help;
      AppCompatTextView subheaderHelp = ViewBindings.findChildViewById(rootView, id);
      if (subheaderHelp == null) {
        break missingId;
      }

      id = R.id.sutomKeyboard_switchItemView;
      SwitchItemView sutomKeyboardSwitchItemView = ViewBindings.findChildViewById(rootView, id);
      if (sutomKeyboardSwitchItemView == null) {
        break missingId;
      }

      id = R.id.timer_switchItemView;
      SwitchItemView timerSwitchItemView = ViewBindings.findChildViewById(rootView, id);
      if (timerSwitchItemView == null) {
        break missingId;
      }

      id = R.id.title_message;
      AppCompatTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The root is cast only after all children were found, so a root that is not a ScrollView
      // fails with a ClassCastException even when every child is present.
      return new FragmentSettingsBinding((ScrollView) rootView, adIcon, adRemoveBanner, adText,
          backIcon, backgroundNavigationItemView, barrier, difficultyNavigationItemView, divider3,
          emailNavigationLinkItemView, languageNavigationItemView, languagesNavigationItemView,
          notificationSwitchItemView, partnershipColorSwitchItemView, previewSwitchItemView,
          recoveryNavigationItemView,
          refreshDictionary, refreshDictionaryLoader, selectThemeChoiceView, soundSwitchItemView,
          subheaderGame, subheaderHelp, sutomKeyboardSwitchItemView, timerSwitchItemView,
          titleMessage);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, which
    // is more useful in the message than the raw int. The local name missingId matches the label,
    // which Java allows because labels and variables use separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
