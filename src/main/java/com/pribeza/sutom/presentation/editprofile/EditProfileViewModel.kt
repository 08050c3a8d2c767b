/*
 * Backs a profile-editing screen. init loads the current player and the selected shop shape and
 * color into a LoadedState, which the screen observes through liveState. setEmoji and
 * onUsernameTextChanged rewrite that state only once it has loaded. updateProfileInformation sends
 * the edited fields with the last chosen emoji and reports the outcome on liveEvent. The emoji
 * field is shared by init, setEmoji and the update, so an emoji picked before init finishes can be
 * overwritten by the stored one.
 */
package com.pribeza.sutom.presentation.editprofile

import android.app.Application
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.ShopRepository
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.components.getShapeById
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.launch

class EditProfileViewModel(private val context: Application, private val playerInteractor: PlayerInteractor,
                           private val shopRepository: ShopRepository) : ViewModel() {

    private val _liveEvent: SingleLiveEvent<Event> = SingleLiveEvent()
    val liveEvent: SingleLiveEvent<Event> = _liveEvent

    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    /**
     * Holds the raw emoji sent with the update, while the state keeps only the form returned by
     * getEmoji.
     */
    private var emoji: String? = null

    fun init() {
        viewModelScope.launch {
            val meResult = playerInteractor.getMe()
            // On failure the state stays InitialState, so the setters below change nothing until a
            // later init succeeds.
            meResult.exceptionOrNull()?.let {
                FirebaseCrashlytics.getInstance().log("Error: ${it.message}")
                return@launch
            }

            val playerModel = meResult.getOrThrow()
            emoji = playerModel.emoji


            val shape = shopRepository.getShapeList().firstOrNull { it.isSelected }
            val colors = shopRepository.getColorList().firstOrNull { it.isSelected }
            // With no selected shape, iconShapeId is null, and with no selected color the
            // light-blue profile color is used. The button starts enabled only for a custom name:
            // name "p1" with playerId "p1" gives an empty profileName and a disabled button.
            _liveState.value = State.LoadedState(
                emoji = emoji.getEmoji(),
                iconShapeId = shape?.shape?.id?.let { getShapeById(it) },
                iconShapeColor = colors?.shape?.bg?.let { Color.parseColor(it) }
                    ?: ContextCompat.getColor(context, R.color.profile_light_blue),
                // A name equal to the player id counts as no custom name
                profileName = if (playerModel.name == playerModel.playerId || playerModel.name == null) "" else playerModel.name ?: "",
                email = playerModel.email ?: "",
                bio = playerModel.bio ?: "",

                isActionButtonEnabled = playerModel.name != null && playerModel.name != playerModel.playerId
            )
        }
    }

    fun setEmoji(emoji: String) {
        this.emoji = emoji

        (liveState.value)?.let {
            // Only the displayed emoji changes here; the raw value kept in the field is what
            // updateProfileInformation sends.
            if (it is State.LoadedState) {
                if (it.emoji != emoji)
                    _liveState.value = it.copy(emoji = getEmoji(emoji))
            }
        }
    }

    fun updateProfileInformation(name: String, bio: String, email: String) {
        viewModelScope.launch {
            playerInteractor.updatePlayerInformation(name, email, bio, emoji).let {
                // Every failure is reported with the username-taken message whatever its cause;
                // the exception text goes only to the Crashlytics log.
                if (it.exceptionOrNull() == null) {
                    _liveEvent.value = Event.Updated
                } else {
                    FirebaseCrashlytics.getInstance().log("Error: ${it.exceptionOrNull()?.message}")
                    _liveEvent.value = Event.Error(context.getString(R.string.edit_profile_username_taken))
                }
            }
        }
    }

    fun onUsernameTextChanged(s: String?) {
        (liveState.value)?.let {
            if (it is State.LoadedState) {
                if (it.profileName != s)
                    // Null text becomes an empty name, and blank text such as "  " is kept as
                    // typed but disables the button.
                    _liveState.value = it.copy(profileName = s ?: "", isActionButtonEnabled = s.isNullOrBlank().not())
            }
        }
    }

    /**
     * Update results go out on liveEvent, separate from the screen data held in liveState.
     */
    sealed class Event {
        object Updated : Event()
        data class Error(val message: String) : Event()
    }

    sealed class State {
        object InitialState : State()
        /**
         * iconShapeColor is a packed ARGB int from Color.parseColor or a color resource, and
         * iconShapeId is a drawable resource id or null.
         */
        data class LoadedState(val emoji: String,
                               @DrawableRes val iconShapeId: Int?,
                               @ColorInt val iconShapeColor: Int,
                               val profileName: String,
                               val email: String,
                               val bio: String,

                               val isActionButtonEnabled: Boolean) : State()
    }
}
