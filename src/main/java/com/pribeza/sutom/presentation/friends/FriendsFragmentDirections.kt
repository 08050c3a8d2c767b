/*
 * Builds navigation actions from the friends screen, each carrying a player id under the
 * "playerId" argument key. The private constructor leaves the companion factory functions as the
 * way to create them, and each action pairs its navigation id with a new Bundle built on every
 * read of arguments.
 */
package com.pribeza.sutom.presentation.friends

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

class FriendsFragmentDirections private constructor() {
  data class ActionFriendsToOldPublicProfile(
    val playerId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_friends_to_old_public_profile

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("playerId", this.playerId)
        return result
      }
  }

  data class ActionToProfile(
    val playerId: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_profile

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // playerId may be null here, and the key is then stored with a null value.
        result.putString("playerId", this.playerId)
        return result
      }
  }

  companion object {
    fun actionFriendsToOldPublicProfile(playerId: String): NavDirections =
        ActionFriendsToOldPublicProfile(playerId)

    fun actionToProfile(playerId: String?): NavDirections = ActionToProfile(playerId)
  }
}
