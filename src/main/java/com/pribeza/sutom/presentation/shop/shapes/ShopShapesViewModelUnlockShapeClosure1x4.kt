/*
 * Emits the no-credits error event on the view model and leaves the published state unchanged.
 */
package com.pribeza.sutom.presentation.shop.shapes

import kotlinx.coroutines.CoroutineScope

internal class ShopShapesViewModelUnlockShapeClosure1x4(
    private val viewModel: ShopShapesViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.liveEvent.value = ShopShapesViewModel.Event.NoCreditsError
    }
}
