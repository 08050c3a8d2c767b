/*
 * Wraps consuming a purchase as a suspend function of a coroutine scope: it hands the held
 * ConsumeParams to the view model's billing client and returns the billing library's
 * ConsumeResult.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase
import kotlinx.coroutines.CoroutineScope

internal class ShopListViewModelOnPurchasesUpdatedConsumeResultClosure1x1x1(
    private val viewModel: ShopListViewModel,
    private val consumeParams: ConsumeParams
) : suspend (CoroutineScope) -> ConsumeResult {
    override suspend fun invoke(scope: CoroutineScope): ConsumeResult =
        viewModel.billingClient.consumePurchase(consumeParams)
}
