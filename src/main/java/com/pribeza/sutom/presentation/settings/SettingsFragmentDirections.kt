/*
 * Builds the navigation actions that leave the settings screen. Each factory wraps one action id
 * from R in an ActionOnlyNavDirections, so the destination always receives an empty argument
 * bundle.
 */
package com.pribeza.sutom.presentation.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

/**
 * The private constructor leaves the companion functions as the only entry point, so no instance
 * is ever created.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsToLanguages(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_languages)

        fun actionSettingsToDifficulty(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_difficulty)

        fun actionSettingsToBackgroundPicker(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_background_picker)

        fun actionSettingsToRecoveryByEmail(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_recovery_by_email)
    }
}
