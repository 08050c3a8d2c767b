/*
 * Declares the navigation actions that leave the battle dashboard. Each action is a data class
 * that pairs an R.id action id with the arguments it packs into a new Bundle. The outer class
 * cannot be instantiated, so the companion's factory functions are the way to get an action. The
 * profile action carries a player id. The duel history and battle game actions carry a BattleNav,
 * and the game action also carries a language and a level as ints.
 */
package com.pribeza.sutom.presentation.battles.battledashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.battles.model.BattleNav
import java.io.Serializable

class BattleDashboardFragmentDirections private constructor() {
  data class ActionFriendsToPublicProfile(
    val playerId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_friends_to_public_profile

    /**
     * Being a getter, this builds a fresh Bundle every time the arguments are requested.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("playerId", this.playerId)
        return result
      }
  }

  data class ActionBattleDashboardFragmentToDuelHistoryFragment(
    val battle: BattleNav
  ) : NavDirections {
    override val actionId: Int = R.id.action_battleDashboardFragment_to_duelHistoryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch depends on the declared BattleNav class, not on the instance, so it is the
        // same every time; Parcelable is tried first.
        if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java)) {
          result.putParcelable("battle", this.battle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
          result.putSerializable("battle", this.battle as Serializable)
        } else {
          // Reached only if BattleNav implements neither interface. The failure happens when the
          // arguments are read, that is, at navigation time.
          throw UnsupportedOperationException(BattleNav::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionBattleDashboardFragmentToBattleGameFragment(
    val battle: BattleNav,
    val language: Int,
    val level: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_battleDashboardFragment_to_battleGameFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java)) {
          result.putParcelable("battle", this.battle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
          result.putSerializable("battle", this.battle as Serializable)
        } else {
          throw UnsupportedOperationException(BattleNav::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written under the keys "language" and "level", which the receiving side must read with
        // the same keys.
        result.putInt("language", this.language)
        result.putInt("level", this.level)
        return result
      }
  }

  /**
   * Returns plain NavDirections, so callers see only actionId and arguments.
   */
  companion object {
    fun actionFriendsToPublicProfile(playerId: String): NavDirections =
        ActionFriendsToPublicProfile(playerId)

    fun actionBattleDashboardFragmentToDuelHistoryFragment(battle: BattleNav): NavDirections =
        ActionBattleDashboardFragmentToDuelHistoryFragment(battle)

    fun actionBattleDashboardFragmentToBattleGameFragment(
      battle: BattleNav,
      language: Int,
      level: Int
    ): NavDirections = ActionBattleDashboardFragmentToBattleGameFragment(battle, language, level)
  }
}
