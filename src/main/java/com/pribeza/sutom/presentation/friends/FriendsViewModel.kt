/*
 * Loads the current player's two friend lists and publishes them together as one loaded state. The
 * current player is fetched first because both lists are keyed by its player id. Each list is then
 * mapped to the presentation Player model.
 */
package com.pribeza.sutom.presentation.friends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.domain.FriendsInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.friends.model.Player
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.launch

class FriendsViewModel(
    private val playerInteractor: PlayerInteractor,
    private val friendsInteractor: FriendsInteractor,
) : ViewModel() {

    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    // The players the current player follows, and those who follow them
    fun load() {
        viewModelScope.launch {
            playerInteractor.getMe().onSuccess { me ->
                val following = friendsInteractor.getFollowing(me.playerId)
                // The lists are fetched one after the other. A failed list becomes empty instead
                // of failing the whole load, so a loaded state still appears.
                val followers = friendsInteractor.getFollowers(me.playerId)
                _liveState.value = State.LoadedState(
                    following = following.getOrDefault(emptyList()).map { it.toPlayer() },
                    followers = followers.getOrDefault(emptyList()).map { it.toPlayer() },
                )
            }.onFailure {
                // Only a failure to get the current player lands here; it is recorded and the
                // state stays as it was.
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    /**
     * A player without a name is shown by its id, and a missing bio becomes an empty string.
     */
    private fun PlayerApiDataModel.toPlayer() = Player(
        id = playerId,
        name = name ?: playerId,
        info = bio ?: "",
        emoji = getEmoji(emoji)
    )

    sealed class State {
        object InitialState : State()
        data class LoadedState(val following: List<Player>, val followers: List<Player>) : State()
    }
}
