/*
 * Builds the one navigation action from profile editing to the emoji picker; the private
 * constructor leaves only the companion factory.
 */
package com.pribeza.sutom.presentation.editprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

class EditProfileFragmentDirections private constructor() {
    companion object {
        fun actionEditProfileToEmojiPicker(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_edit_profile_to_emoji_picker
            )
    }
}
