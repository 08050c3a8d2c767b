/*
 * Wraps a product-details query as a suspend function of a coroutine scope that returns the
 * billing library's ProductDetailsResult.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope

internal class ShopListViewModelBuyCreditsProductDetailsResultClosure1x1(
    private val viewModel: ShopListViewModel,
    private val queryProductDetailsParams: QueryProductDetailsParams.Builder
) : suspend (CoroutineScope) -> ProductDetailsResult {
    /**
     * Builds the params from the held builder on every call, then queries through the view model's
     * billing client.
     */
    override suspend fun invoke(scope: CoroutineScope): ProductDetailsResult =
        viewModel.billingClient.queryProductDetails(queryProductDetailsParams.build())
}
