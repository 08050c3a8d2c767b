/*
 * Backs the shop screen by loading the player on an IO coroutine at creation and publishing its
 * icon, background colour and credit count as State, with defaults when data is missing or the
 * load fails. earnReward adds credits, records the ad time or rating for the matching reward, then
 * emits UpdateCredits. refreshCredits reloads the player on IO and continues on the main thread.
 * Both loaders write the cached player, and the initial load's failure path reads it.
 */
package com.pribeza.sutom.presentation.shop

import android.app.Application
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.domain.AdsInteractor
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.RatingInteractor
import com.pribeza.sutom.presentation.Reward
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopViewModel(
    internal val application: Application,
    private val playerInteractor: PlayerInteractor,
    private val creditInteractor: CreditInteractor,
    private val adsInteractor: AdsInteractor,
    private val ratingInteractor: RatingInteractor,
) : ViewModel() {

    /**
     * Last player returned by a successful getMe; it stays null until one succeeds, and the init
     * failure path reuses it for the icon and colour.
     */
    internal var player: PlayerApiDataModel? = null

    internal val _liveState = MutableLiveData<State>()
    val liveState: LiveData<State> get() = _liveState

    private val liveEvent = SingleLiveEvent<Event>()
    fun getLiveEvent(): SingleLiveEvent<Event> {
        return liveEvent
    }

    data class State(
        val icon: String,
        @ColorInt
        val iconColorBackground: Int,
        val credits: String,
    )

    init {
        /**
         * The fetch runs on IO, but each State write below switches to Main because LiveData.value
         * may only be set on the main thread.
         */
        viewModelScope.launch(Dispatchers.IO) {
            playerInteractor.getMe(true).fold(
                onSuccess = {
                    player = it
                    withContext(Dispatchers.Main) {
                        // A null playerColors, or a style without a shapeColor, falls back to
                        // profile_light_blue, and null credits show as "0".
                        _liveState.value = State(
                            icon = player!!.emoji.getEmoji(),
                            iconColorBackground = player!!.playerColors?.toStyle()?.shapeColor
                                ?: ContextCompat.getColor(
                                    application,
                                    R.color.profile_light_blue,
                                ),
                            credits = player!!.credits?.toString() ?: "0",
                        )
                    }
                },
                onFailure = {
                    withContext(Dispatchers.Main) {
                        FirebaseCrashlytics.getInstance().recordException(it)
                        // Credits are forced to "0" here even when an earlier player is cached.
                        _liveState.value = State(
                            icon = player?.emoji.getEmoji(),
                            iconColorBackground = player?.playerColors?.toStyle()?.shapeColor
                                ?: ContextCompat.getColor(
                                    application,
                                    R.color.profile_light_blue,
                                ),
                            credits = "0",
                        )
                    }
                }
            )
        }
    }

    fun earnReward(reward: Reward) {
        viewModelScope.launch {
            try {
                // Credits are added first, so if addCredits throws, the ad timestamp or rating
                // flag is not recorded and no UpdateCredits event fires; the exception is only
                // logged.
                creditInteractor.addCredits(reward.credits)
                when (reward) {
                    // Other reward kinds only add credits.
                    Reward.VIEW_AD -> adsInteractor.setLastRewardedDate(System.currentTimeMillis())
                    Reward.RATE_APP -> ratingInteractor.setHasRated()
                    else -> Unit
                }
                liveEvent.value = Event.UpdateCredits
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun refreshCredits() {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike init, getMe is called without the true argument, and the player is stored
            // before switching to Main.
            playerInteractor.getMe().fold(
                onSuccess = {
                    player = it
                    withContext(Dispatchers.Main, ShopViewModelRefreshCreditsClosure1x1x1(this@ShopViewModel))
                },
                onFailure = {
                    withContext(Dispatchers.Main, ShopViewModelRefreshCreditsClosure1x2x1(it, this@ShopViewModel))
                }
            )
        }
    }

    sealed class Event {
        object UpdateCredits : Event()
    }
}
