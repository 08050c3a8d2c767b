/*
 * Builds the given query and suspends on the view model's billing client until the product details
 * result comes back.
 */
package com.pribeza.sutom.presentation.practice

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

suspend fun PracticeViewModel.fetchProductDetails(builder: QueryProductDetailsParams.Builder): ProductDetailsResult {
    return billingClient.queryProductDetails(builder.build())
}
