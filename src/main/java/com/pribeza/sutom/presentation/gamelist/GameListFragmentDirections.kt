/*
 * Builds navigation actions that leave the game list. Destinations without arguments use
 * ActionOnlyNavDirections, while the profile action is a data class that packs its optional player
 * id into a Bundle.
 */
package com.pribeza.sutom.presentation.gamelist

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

class GameListFragmentDirections private constructor() {
    /**
     * Equality comes from playerId, so two actions carrying the same id compare equal.
     */
    data class ActionGameListToProfile(val playerId: String?) : NavDirections {
        override val actionId = R.id.action_game_list_to_profile
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on each read, and a null playerId is stored as a null
                // string under "playerId".
                val result = Bundle()
                result.putString("playerId", this.playerId)
                return result
            }
    }

    companion object {
        fun actionGameListToPractice(): NavDirections =
            ActionOnlyNavDirections(R.id.action_game_list_to_practice)

        fun actionGameListToQuest(): NavDirections =
            ActionOnlyNavDirections(R.id.action_game_list_to_quest)

        fun actionGameListToCalendar(): NavDirections =
            ActionOnlyNavDirections(R.id.action_game_list_to_calendar)

        fun actionGameListToMath(): NavDirections =
            ActionOnlyNavDirections(R.id.action_game_list_to_math)

        fun actionGameListToProfile(playerId: String?): NavDirections =
            ActionGameListToProfile(playerId)
    }
}
