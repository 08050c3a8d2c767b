/*
 * Sets the view model's liveEvent to NoCreditsError when invoked, ignoring the scope, and changes
 * no other view model state.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import kotlinx.coroutines.CoroutineScope

class ShopListViewModelUnlockShapeClosure7(
    private val viewModel: ShopListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.liveEvent.value = ShopListViewModel.Event.NoCreditsError
    }
}
