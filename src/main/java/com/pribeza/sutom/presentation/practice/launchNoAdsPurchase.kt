/*
 * Starts the purchase flow for the noAds3 in-app product. It first queries that product's details
 * off the main thread. If at least one entry comes back, it passes the first one to
 * launchBillingFlow on the given activity. The purchase outcome is not returned here, and
 * launchBillingFlow's return value is ignored.
 */
package com.pribeza.sutom.presentation.practice

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.pribeza.sutom.utils.tracking.IAP

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PracticeViewModel.launchNoAdsPurchase(activity: Activity) {
    val productList = listOf(
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(IAP.noAds3.id)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
    )
    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList)
    // The query runs on Dispatchers.IO. withContext then resumes on the caller's dispatcher, so
    // the billing flow is launched from there.
    val productDetails = withContext(Dispatchers.IO) {
        fetchProductDetails(queryProductDetailsParams)
    }
    // A null or empty list ends the function silently, with no event or error posted.
    productDetails.productDetailsList?.let {
        if (it.isNotEmpty()) {
            // Only the first entry is used because only one product was requested.
            val productDetail: ProductDetails? = it[0]
            productDetail?.let { detail ->

                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(detail)
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // Launch the billing flow
                billingClient.launchBillingFlow(activity, billingFlowParams)

            }

        }
    }
}
