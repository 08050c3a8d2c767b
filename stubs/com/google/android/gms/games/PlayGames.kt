// Stand-in for Play Games Services v2 (com.google.android.gms.games), which the registry does not serve:
// only the members the app calls. No Play Games account is available here: the player is never signed in.
package com.google.android.gms.games

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AuthenticationResult(val isAuthenticated: Boolean)

interface Player {
    val playerId: String
    val displayName: String
}

interface GamesSignInClient {
    fun isAuthenticated(): Task<AuthenticationResult>
    fun signIn(): Task<AuthenticationResult>
}

interface PlayersClient {
    val currentPlayer: Task<Player>
}

object PlayGames {
    private val signInClient = object : GamesSignInClient {
        override fun isAuthenticated(): Task<AuthenticationResult> = Tasks.forResult(AuthenticationResult(false))
        override fun signIn(): Task<AuthenticationResult> = Tasks.forResult(AuthenticationResult(false))
    }

    private val playersClient = object : PlayersClient {
        override val currentPlayer: Task<Player>
            get() = Tasks.forException(IllegalStateException("Not signed in to Play Games"))
    }

    @JvmStatic
    fun getGamesSignInClient(activity: Activity): GamesSignInClient = signInClient

    @JvmStatic
    fun getPlayersClient(activity: Activity): PlayersClient = playersClient
}
