/*
 * Builds navigation actions out of the player search screen. Each data class pairs a navigation
 * action id with a Bundle that holds the player id under the key "playerId". The companion's
 * factory functions return these as NavDirections for a NavController.
 */
package com.pribeza.sutom.presentation.playersearch

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

public class PlayerSearchFragmentDirections private constructor() {
  public data class ActionPlayerSearchToOldPublicProfile(
    public val playerId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_player_search_to_old_public_profile

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read of arguments.
        val result = Bundle()
        result.putString("playerId", this.playerId)
        return result
      }
  }

  public data class ActionToProfile(
    public val playerId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_profile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null playerId is still stored under the key.
        result.putString("playerId", this.playerId)
        return result
      }
  }

  public companion object {
    public fun actionPlayerSearchToOldPublicProfile(playerId: String): NavDirections =
        ActionPlayerSearchToOldPublicProfile(playerId)

    public fun actionToProfile(playerId: String?): NavDirections = ActionToProfile(playerId)
  }
}
