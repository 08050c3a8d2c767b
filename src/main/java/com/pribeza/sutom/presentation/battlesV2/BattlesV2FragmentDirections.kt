/*
 * Builds typed navigation actions that lead out of the battles screen toward the profile, battle
 * dashboard, create-battle and battle game destinations. Each action pairs an action id with its
 * arguments, which are packed into a Bundle under string keys that the receiving side reads back.
 * Callers use the companion factories, which return plain NavDirections.
 */
package com.pribeza.sutom.presentation.battlesV2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.battles.model.BattleNav
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; only its nested types and
 * companion are used.
 */
class BattlesV2FragmentDirections private constructor() {
  data class ActionToProfile(
    public val playerId: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_profile

    /**
     * A new Bundle is built on each read, so changes made to a returned Bundle are not kept.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null playerId is still stored under the key, as a null string.
        result.putString("playerId", this.playerId)
        return result
      }
  }

  data class ActionBattlesToBattleDashboardFragment(
    public val battleId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_battles_to_battleDashboardFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("battleId", this.battleId)
        return result
      }
  }

  data class ActionBattlesToBattleGameFragment(
    public val battle: BattleNav,
    public val language: Int,
    public val level: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_battles_to_battleGameFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable; if BattleNav implements neither, reading
        // arguments throws.
        if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java)) {
          result.putParcelable("battle", this.battle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
          result.putSerializable("battle", this.battle as Serializable)
        } else {
          throw UnsupportedOperationException(BattleNav::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("language", this.language)
        result.putInt("level", this.level)
        return result
      }
  }

  public companion object {
    public fun actionToProfile(playerId: String?): NavDirections = ActionToProfile(playerId)

    public fun actionBattlesToBattleDashboardFragment(battleId: String): NavDirections =
        ActionBattlesToBattleDashboardFragment(battleId)

    /**
     * This action carries no arguments, so a bare action id is enough.
     */
    public fun actionBattlesToCreateBattleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_battles_to_createBattleFragment)

    public fun actionBattlesToBattleGameFragment(
      battle: BattleNav,
      language: Int,
      level: Int
    ): NavDirections = ActionBattlesToBattleGameFragment(battle, language, level)
  }
}
