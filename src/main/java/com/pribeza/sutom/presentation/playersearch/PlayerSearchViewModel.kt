/*
 * Runs a player search by name and publishes its outcome to observers as a State held in LiveData.
 * search starts a coroutine in viewModelScope that logs an analytics event and waits for the
 * interactor's Result. On success it publishes LoadedState with each found player mapped for
 * display. On failure it publishes ErrorState and logs the error. Overlapping calls each publish
 * their own outcome.
 */
package com.pribeza.sutom.presentation.playersearch

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.friends.model.Player
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.launch

class PlayerSearchViewModel(
  private val application: Application,
  private val playerInteractor: PlayerInteractor,
) : ViewModel() {

  /**
   * Starts as InitialState, so observers get a value before any search has finished.
   */
  private val _liveState: MutableLiveData<State> = MutableLiveData(State.InitialState)
  val liveState: LiveData<State> = _liveState

  fun search(playerName: String) {
    viewModelScope.launch {
      val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
      firebaseAnalytics.logEvent("search_friend", null)

      val searchResult = playerInteractor.searchPlayers(playerName)
      // A missing name falls back to the player id and a missing bio to an empty string, so every
      // Player has a name and info.
      searchResult
          .onSuccess { result ->
            val playerList = result.map { player ->
              Player(
                  id = player.playerId,
                  name = player.name ?: player.playerId,
                  info = player.bio ?: "",
                  emoji = getEmoji(player.emoji)
              )
            }
            _liveState.value = State.LoadedState(playerList = playerList)
          }
          .onFailure { error ->
            _liveState.value = State.ErrorState
            Log.e("Sutom", error.stackTraceToString())
            FirebaseCrashlytics.getInstance().log("Error: ${error.message}")
          }
    }

  }

  sealed class State {
    object InitialState : State()
    data class LoadedState(val playerList: List<Player>) : State()
    object ErrorState : State()
  }

}
