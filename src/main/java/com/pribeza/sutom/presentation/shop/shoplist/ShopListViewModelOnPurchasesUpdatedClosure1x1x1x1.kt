/*
 * A suspend block whose only work is to post the CreditsBought event to the view model's live
 * event.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import kotlinx.coroutines.CoroutineScope

internal class ShopListViewModelOnPurchasesUpdatedClosure1x1x1x1(
    private val viewModel: ShopListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.liveEvent.value = ShopListViewModel.Event.CreditsBought
    }
}
