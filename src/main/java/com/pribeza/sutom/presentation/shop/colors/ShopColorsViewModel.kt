/*
 * Runs a shop screen where the player selects or buys color themes. On creation it fetches the
 * player and the color list concurrently, then publishes a LoadedState that pairs each color with
 * the player's emoji. Clicks go through colorClicked, which calls selectColor for unlocked colors
 * and unlockColor for the rest. Both replace entries in colorList, save the list through
 * shopRepository and republish the state on the main thread. One-off outcomes, a purchase or
 * missing credits, go out through liveEvent.
 */
package com.pribeza.sutom.presentation.shop.colors

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.CreditRepositoryImpl
import com.pribeza.sutom.data.repository.ShopRepository
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopColorsViewModel(
    private val application: Application,
    internal val playerInteractor: PlayerInteractor,
    internal val shopRepository: ShopRepository,
    private val creditInteractor: CreditInteractor
) : ViewModel() {
    internal val _liveState = MutableLiveData<LoadedState>()
    val liveState: LiveData<LoadedState> = _liveState
    /**
     * Carries outcomes the screen reacts to once, kept apart from the state it redraws.
     */
    val liveEvent = SingleLiveEvent<Event>()

    /**
     * Set by init and refreshed after each purchase; its credits decide whether unlockColor may
     * buy.
     */
    internal lateinit var player: PlayerApiDataModel
    internal lateinit var colorList: MutableList<ShopColor>

    init {
        viewModelScope.launch {
            // Both requests start before either is awaited, so the two run at the same time.
            val playerJob = async { playerInteractor.getMe(true) }
            val colorListJob = async { shopRepository.getColorList() }

            playerJob.await().onSuccess { player = it }
            colorList = colorListJob.await().toMutableList()
            // If getMe failed, player stays unset and no state is published, because every
            // PreviewInfo reads player.emoji; colorList is still assigned above.
            if (!::player.isInitialized) return@launch

            _liveState.value = LoadedState(colorList.map { PreviewInfo(it, getEmoji(player.emoji)) })
        }
    }

    data class LoadedState(
        val colorList: List<PreviewInfo>,
    )


    data class PreviewInfo(
        val shopColor: ShopColor,
        val playerIcon: String,
    )

    /**
     * Each of matched, misplaced and none holds its own background and text color.
     */
    data class ShopColor(
        val name: String,
        val id: String,
        val cost: Int,
        val matched: Colors,
        val misplaced: Colors,
        val none: Colors,
        val shape: Shape,
        var unlocked: Boolean,
        var isSelected: Boolean
    ) {
        data class Colors(
            val bg: String,
            val txt: String
        )

        data class Shape(
            val bg: String,
            val id: String
        )
    }

    fun colorClicked(shopColor: ShopColor) {
        when {
            shopColor.unlocked -> selectColor(shopColor)
            else -> unlockColor(shopColor)
        }
    }

    /**
     * Runs on IO, so the LiveData write below switches to Main.
     */
    fun selectColor(shopColor: ShopColor) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only one color can be selected at a time
            val selectedPos = colorList.indexOfFirst { it.isSelected }
            if (selectedPos != -1) {
                colorList[selectedPos] = colorList[selectedPos].copy(
                    isSelected = false
                )
            }
            // Matches by id, not by instance, because entries are replaced with copies and the
            // caller may hold an older one.
            val pos = colorList.indexOfFirst { it.id == shopColor.id}
            colorList[pos] = colorList[pos].copy(
                isSelected = true
            )
            shopRepository.setColorList(colorList)

            withContext(Dispatchers.Main) {
                _liveState.value = LoadedState(colorList.map { PreviewInfo(it, getEmoji(player.emoji)) })
            }
        }
    }

    fun unlockColor(shopColor: ShopColor) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Elvis binds tighter than >=, so null credits count as 0: with 50 credits and a
                // cost of 30 the branch runs, while null credits and a cost of 30 give
                // NoCreditsError.
                if (player.credits ?: 0 >= shopColor.cost) {
                    val selectedPos = colorList.indexOfFirst { it.isSelected }
                    if (selectedPos != -1) {
                        colorList[selectedPos] = colorList[selectedPos].copy(
                            isSelected = false
                        )
                    }
                    val pos = colorList.indexOfFirst { it.id == shopColor.id}
                    colorList[pos] = colorList[pos].copy(
                        unlocked = true,
                        isSelected = true
                    )
                    // The list is saved with the color unlocked and selected before credits are
                    // consumed.
                    shopRepository.setColorList(colorList)

                    creditInteractor.consumeCredits(shopColor.cost)
                    // Reloads the player so the next purchase check sees the credits left after
                    // this one.
                    playerInteractor.getMe().onSuccess { player = it }

                    withContext(Dispatchers.Main) {
                        _liveState.value = LoadedState(colorList.map { PreviewInfo(it, getEmoji(player.emoji)) })
                        liveEvent.value = Event.ItemBought
                    }
                }
                else {
                    withContext(Dispatchers.Main) {
                        liveEvent.value = Event.NoCreditsError
                    }
                }
            }
            catch (e: Exception) {
                // Only InsufficientCreditsException produces an event; any other exception is
                // caught and dropped, and the screen gets no event.
                when (e) {
                    is CreditRepositoryImpl.InsufficientCreditsException ->  withContext(Dispatchers.Main) {
                        liveEvent.value = Event.NoCreditsError
                    }
                }
            }
        }
    }

    sealed class Event {
        object ItemBought : Event()
        object NoCreditsError : Event()
    }
}
