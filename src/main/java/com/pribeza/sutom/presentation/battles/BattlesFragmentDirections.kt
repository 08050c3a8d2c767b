/*
 * Holds the navigation directions out of the battle menu. One carries a battle id to the
 * dashboard; the other is an action with no arguments toward battle creation.
 */
package com.pribeza.sutom.presentation.battles

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

class BattlesFragmentDirections private constructor() {
  data class ActionBattlesToBattleDashboardFragment(
    public val battleId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_battles_to_battleDashboardFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "battleId" must match the argument name that the dashboard destination reads.
        result.putString("battleId", this.battleId)
        return result
      }
  }

  public companion object {
    public fun actionBattlesToBattleDashboardFragment(battleId: String): NavDirections =
        ActionBattlesToBattleDashboardFragment(battleId)

    public fun actionBattlesToCreateBattleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_battles_to_createBattleFragment)
  }
}
