/*
 * Builds the navigation action from battle creation to the friend picker, which carries no
 * arguments.
 */
package com.pribeza.sutom.presentation.battles.createbattle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pribeza.sutom.R

class CreateBattleFragmentDirections private constructor() {
    companion object {
        /**
         * Returns a new argument-less direction on each call.
         */
        public fun actionCreateBattlesToFriendsBattleFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_create_battles_to_FriendsBattleFragment)
    }
}
