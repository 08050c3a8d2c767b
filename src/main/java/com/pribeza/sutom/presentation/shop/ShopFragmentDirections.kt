/*
 * Builds the navigation action from the game list to a player profile, carrying the player id as
 * its only argument.
 */
package com.pribeza.sutom.presentation.shop

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

class ShopFragmentDirections private constructor() {
    data class ActionGameListToProfile(
        val playerId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_game_list_to_profile

        /**
         * A fresh Bundle is built on every read, so callers never share or mutate one instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the argument name the profile destination reads; a null id is
                // stored as a null string under that key.
                result.putString("playerId", this.playerId)
                return result
            }
    }

    companion object {
        fun actionGameListToProfile(
            playerId: String?
        ): NavDirections = ActionGameListToProfile(playerId)
    }
}
