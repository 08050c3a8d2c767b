/*
 * Does the same as the 1x4 block: it posts NoCreditsError on liveEvent without touching
 * _liveState, so both blocks give observers the same event.
 */
package com.pribeza.sutom.presentation.shop.colors

import kotlinx.coroutines.CoroutineScope

internal class ShopColorsViewModelUnlockColorClosure1x5(
    private val viewModel: ShopColorsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.liveEvent.value = ShopColorsViewModel.Event.NoCreditsError
    }
}
