/*
 * Handles a completed shape purchase on the view model by emitting the bought event and then
 * republishing the loaded preview list, with each shape recolored yellow and the player's emoji
 * attached.
 */
package com.pribeza.sutom.presentation.shop.shapes

import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.GridPreviewListItemView
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.CoroutineScope

internal class ShopShapesViewModelUnlockShapeClosure1x3(
    private val viewModel: ShopShapesViewModel
) : suspend (CoroutineScope) -> Unit {

    // Reports the purchase, then rebuilds the loaded state with every shape highlighted in yellow
    override suspend fun invoke(scope: CoroutineScope) {
        // The event is assigned before the state is replaced.
        viewModel.liveEvent.value = ShopShapesViewModel.Event.ItemBought
        // Builds the same state as the select-shape closure: each stored item is copied with a new
        // yellow Shape keyed by its own id.
        viewModel._liveState.value = ShopShapesViewModel.LoadedState(
            viewModel.mPreviewInfoList.map {
                ShopShapesViewModel.PreviewInfo(
                    it.copy(
                        shape = GridPreviewListItemView.PreviewInfo.Shape(
                            it.id,
                            ContextCompat.getColor(viewModel.application, R.color.yellow)
                        )
                    ),
                    getEmoji(viewModel.player?.emoji)
                )
            }
        )
    }
}
