/*
 * Builds the navigation action from the profile screen to the edit-profile screen; it takes no
 * arguments, and only the companion factory can create it.
 */
package com.pribeza.sutom.presentation.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

class ProfileNewFragmentDirections private constructor() {
    companion object {
        fun actionProfileNewToEditProfile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profile_new_to_edit_profile)
    }
}
