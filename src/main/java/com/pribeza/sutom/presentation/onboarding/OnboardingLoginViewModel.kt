/*
 * Creates the player on the server and adopts the returned player id locally. If the server has no
 * name for the player, it fills in the Play Games name. Success and failure come out as one-shot
 * events, and the last inputs are kept so a retry repeats the same call.
 */
package com.pribeza.sutom.presentation.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import kotlinx.coroutines.launch

/** Makes the Play Games player the app's player: created on the server under its Play Games id, then kept locally. */
class OnboardingLoginViewModel(
    private val playerInteractor: PlayerInteractor
) : ViewModel() {

    val liveEvent = SingleLiveEvent<Event>()

    private var playerId: String? = null
    private var displayName: String? = null

    fun createPlayer(playerId: String, displayName: String) {
        this.playerId = playerId
        this.displayName = displayName
        viewModelScope.launch {
            playerInteractor.createPlayer(playerId)
                .mapCatching { player ->
                    playerInteractor.updatePlayerId(player.playerId).getOrThrow()
                    if (player.name.isNullOrEmpty()) {
                        // The existing email, bio and emoji are sent back unchanged, with a
                        // missing email or bio sent as an empty string.
                        playerInteractor.updatePlayerInformation(displayName, player.email ?: "", player.bio ?: "", player.emoji).getOrThrow()
                    }
                }
                .onSuccess { liveEvent.value = Event.PlayerCreated }
                .onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    liveEvent.value = Event.Error
                }
        }
    }

    fun refreshCreatePlayer() {
        // Without an earlier createPlayer call there is nothing to retry, so the call does
        // nothing.
        val id = playerId ?: return
        createPlayer(id, displayName.orEmpty())
    }

    sealed class Event {
        object PlayerCreated : Event()
        object Error : Event()
    }
}
