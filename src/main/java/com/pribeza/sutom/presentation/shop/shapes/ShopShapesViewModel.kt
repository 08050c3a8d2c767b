/*
 * Loads the player and the shop's shapes when created, recolours every shape preview yellow and
 * publishes them with the player's emoji as a LoadedState. Clicks then either move the selection
 * to a shape that is already unlocked or try to unlock one against the player's credits. Both
 * paths edit the shared mPreviewInfoList and save the whole list through
 * shopRepository.setShapeList, then switch to the main thread for the follow-up. mPreviewInfoList
 * is lateinit and is set only at the end of the loading coroutine, so the click handlers need
 * loading to have finished.
 */
package com.pribeza.sutom.presentation.shop.shapes

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.CreditRepositoryImpl
import com.pribeza.sutom.data.repository.ShopRepository
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.components.GridPreviewListItemView
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopShapesViewModel(
    internal val application: Application,
    internal val playerInteractor: PlayerInteractor,
    internal val shopRepository: ShopRepository,
    private val creditInteractor: CreditInteractor
): ViewModel() {

    /**
     * Observers read this through liveState, which exposes it as read-only LiveData.
     */
    internal val _liveState = MutableLiveData<LoadedState>()
    val liveState: LiveData<LoadedState> = _liveState
    val liveEvent = SingleLiveEvent<Event>()

    /**
     * The working list of shapes: selectShape edits its items in place, while unlockShape swaps in
     * copies at the same index.
     */
    internal lateinit var mPreviewInfoList: MutableList<GridPreviewListItemView.PreviewInfo>
    /**
     * Stays null if the player request fails, and unlockShape then counts the credits as 0.
     */
    internal var player: PlayerApiDataModel? = null

    init {
        // viewModelScope runs on the main dispatcher, so setting _liveState.value directly at the
        // end is allowed.
        viewModelScope.launch {
            // Player and shapes are requested in parallel
            val playerRequest = async(block = ShopShapesViewModelPlayerRequestClosure1x1(this@ShopShapesViewModel))
            val shapeRequest = async(block = ShopShapesViewModelShapeRequestClosure1x1(this@ShopShapesViewModel))

            // A failed Result leaves player as it was, which is null at startup.
            val player = playerRequest.await()
            if (player.isSuccess)
                this@ShopShapesViewModel.player = player.getOrNull()

            val shopShapes = shapeRequest.await()

            // Every shape is previewed in yellow
            mPreviewInfoList = shopShapes.map { previewInfo ->
                previewInfo.copy(
                    shape = GridPreviewListItemView.PreviewInfo.Shape(
                        id = previewInfo.id,
                        color = ContextCompat.getColor(application, R.color.yellow)
                    )
                )
            }.toMutableList()

            // Every entry gets the same player icon, and getEmoji is passed null when no player
            // was loaded.
            _liveState.value = LoadedState(
                shapeList = mPreviewInfoList.map { previewInfo ->
                    PreviewInfo(
                        previewInfo = previewInfo,
                        playerIcon = getEmoji(this@ShopShapesViewModel.player?.emoji)
                    )
                }
            )
        }
    }

    fun shapeClicked(previewInfo: GridPreviewListItemView.PreviewInfo) {
        // Only an unselected, unlocked shape is selected for free. Every other case, an already
        // selected shape included, goes through the credit check in unlockShape.
        if (previewInfo.isSelected.not() && previewInfo.unlocked) {
            selectShape(previewInfo)
        } else {
            unlockShape(previewInfo)
        }
    }

    private fun selectShape(shape: GridPreviewListItemView.PreviewInfo){
        viewModelScope.launch(Dispatchers.IO){
            // Clears the first selected shape, if any. An index of -1 means nothing was selected,
            // so nothing is cleared.
            mPreviewInfoList.indexOfFirst { it.isSelected }
                .takeUnless { it == -1 }
                ?.let {
                    mPreviewInfoList[it]
                        .isSelected = false
                }

            // Matches by id because unlockShape replaces entries with copies, so the clicked
            // object need not be the instance held in the list.
            mPreviewInfoList.indexOfFirst { it.id == shape.id }
                .let { index ->
                    mPreviewInfoList[index].isSelected = true
                }

            shopRepository.setShapeList(mPreviewInfoList)
            withContext(Dispatchers.Main, ShopShapesViewModelSelectShapeClosure1x1(this@ShopShapesViewModel))
        }
    }

    private fun unlockShape(shape: GridPreviewListItemView.PreviewInfo){
        viewModelScope.launch(Dispatchers.IO){
            try{
                // With 30 credits and a cost of 50, 30 >= 50 is false and the coroutine returns
                // early. With no player, only a cost of 0 or less passes.
                if ((this@ShopShapesViewModel.player?.credits ?: 0) >= shape.cost){
                    mPreviewInfoList.indexOfFirst { it.isSelected }
                        .takeUnless { it == -1 }
                        ?.let {
                            mPreviewInfoList[it] = mPreviewInfoList[it]
                                .copy(isSelected = false)
                        }

                    mPreviewInfoList.indexOfFirst { it.id == shape.id }
                        .let { index ->
                            mPreviewInfoList[index] = mPreviewInfoList[index]
                                .copy(
                                    unlocked = true,
                                    isSelected = true
                                )
                        }

                    shopRepository.setShapeList(mPreviewInfoList)

                } else {
                    withContext(Dispatchers.Main, ShopShapesViewModelUnlockShapeClosure1x4(this@ShopShapesViewModel))
                    return@launch
                }
                // Credits are charged only after the list has been saved. If anything in the try
                // throws, the catch reacts only to
                // CreditRepositoryImpl.InsufficientCreditsException, and any other exception ends
                // the coroutine silently.
                creditInteractor.consumeCredits(shape.cost)
                // Refreshes player so that later credit checks use the new balance.
                val player = playerInteractor.getMe()
                if (player.isSuccess){
                    this@ShopShapesViewModel.player = player.getOrNull()
                }
                withContext(Dispatchers.Main, ShopShapesViewModelUnlockShapeClosure1x3(this@ShopShapesViewModel))

            }catch (e: Exception){
                when (e) {
                    is CreditRepositoryImpl.InsufficientCreditsException -> {
                        withContext(Dispatchers.Main, ShopShapesViewModelUnlockShapeClosure1x5(this@ShopShapesViewModel))
                    }
                }
            }
        }
    }

    /**
     * Holds the full shape list that is pushed to liveState.
     */
    data class LoadedState(
        val shapeList: List<PreviewInfo>
    )

    data class PreviewInfo(
        val previewInfo: GridPreviewListItemView.PreviewInfo,
        val playerIcon: String
    )

    /**
     * One-off outcomes of a purchase, sent through liveEvent.
     */
    sealed class Event {
        object ItemBought : Event()
        object NoCreditsError : Event()
    }
}
