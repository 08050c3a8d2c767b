/*
 * After a colour purchase, emits the ItemBought event and then republishes the loaded state, with
 * one preview per colour in colorList carrying the player's emoji.
 */
package com.pribeza.sutom.presentation.shop.colors

import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.CoroutineScope

internal class ShopColorsViewModelUnlockColorClosure1x3(
    private val viewModel: ShopColorsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // liveEvent is set before _liveState. The preview list is then built the same way as in
        // the select-colour block.
        viewModel.liveEvent.value = ShopColorsViewModel.Event.ItemBought
        viewModel._liveState.value = ShopColorsViewModel.LoadedState(
            viewModel.colorList
                .map {
                    ShopColorsViewModel.PreviewInfo(
                        shopColor = it,
                        playerIcon = getEmoji(viewModel.player.emoji)
                    )
                }
        )
    }
}
