/*
 * Holds the friend-selection state for the battle picker. Loading starts at creation with the flag
 * set and an empty list. It fetches the current player, then the players that player follows, and
 * maps each one to an unselected item. If either call fails, loading simply ends with the list
 * left empty. Toggling a selection swaps in a new list so the StateFlow emits, and the selected
 * ids are read back from the current state.
 */
package com.pribeza.sutom.presentation.battles.friends

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.domain.FriendsInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class FriendsBattleViewModel(
    private val playerInteractor: PlayerInteractor,
    private val friendsInteractor: FriendsInteractor
) : ViewModel() {

    data class State(
        val loading: Boolean,
        val friends: List<FriendsBattleItem>
    )

    private val _state = MutableStateFlow(State(true, emptyList()))
    val state: StateFlow<State> = _state

    init {
        // Loads the players followed by the current player as unselected items
        viewModelScope.launch {
            playerInteractor.getMe().onFailure {
                _state.value = _state.value.copy(loading = false)
                // The early return stops the coroutine, so a failed player lookup never requests
                // the following list.
                return@launch
            }.onSuccess { player ->
                friendsInteractor.getFollowing(player.playerId).onFailure {
                    _state.value = _state.value.copy(loading = false)
                    return@launch
                }
                    .onSuccess { friends ->
                        _state.value = _state.value.copy(
                            loading = false,
                            friends = friends.map { friend ->
                                FriendsBattleItem(
                                    id = friend.playerId,
                                    name = friend.name ?: "N/A",
                                    isSelected = false
                                )
                            }
                        )
                    }
            }
        }
    }

    fun selectFriend(friendId: String) {
        // An id that is not in the list gives index -1, and the indexed access then throws. For a
        // present id, such as a second item with isSelected false, it becomes true, and a second
        // call turns it back.
        val index = state.value.friends.indexOfFirst { it.id == friendId }
        val updatedFriends = state.value.friends.toMutableList()
        updatedFriends[index] = updatedFriends[index].copy(isSelected = !updatedFriends[index].isSelected)

        // A new list is assigned because StateFlow emits only when the value differs from the
        // current one.
        _state.value = state.value.copy(
            friends = updatedFriends
        )
    }

    fun getSelectedFriendsIds(): ArrayList<String> {
        // The ids keep list order, and an ArrayList is returned so it can go straight into the
        // result bundle.
        return ArrayList(state.value.friends.filter { it.isSelected }.map { it.id })
    }
}
