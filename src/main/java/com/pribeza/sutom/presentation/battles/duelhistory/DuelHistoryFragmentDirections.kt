/*
 * Describes the one navigation action from the duel history screen to the duel result screen. It
 * pairs the action id with a bundle holding the duel display info array. The class cannot be
 * built; callers use the companion factory.
 */
package com.pribeza.sutom.presentation.battles.duelhistory

import android.os.Bundle

import androidx.navigation.NavDirections

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.battles.duel.BattleDuelFragment

class DuelHistoryFragmentDirections private constructor() {
    data class ActionDuelToDuelResult(
        val displayInfoList: Array<BattleDuelFragment.DuelDisplayInfo>
    ) : NavDirections {
        override val actionId: Int = R.id.action_duel_to_duel_result

        override val arguments: Bundle get() {
            val result = Bundle()
            // The bundle is rebuilt on each read of arguments and stores the array as Parcelables
            // under "displayInfoList".
            result.putParcelableArray("displayInfoList", this.displayInfoList)
            return result
        }
    }

    companion object {
        fun actionDuelToDuelResult(displayInfoList: Array<BattleDuelFragment.DuelDisplayInfo>):
                NavDirections = ActionDuelToDuelResult(displayInfoList)
    }
}
