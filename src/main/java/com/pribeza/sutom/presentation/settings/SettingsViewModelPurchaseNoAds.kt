/*
 * Starts the purchase of the no-ads product: it queries that single in-app product's details off
 * the main thread, wraps the first result in flow parameters and opens the purchase sheet over the
 * given activity. The outcome is not returned here; the Billing library reports it later to the
 * client's purchases-updated listener.
 */
package com.pribeza.sutom.presentation.settings

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.pribeza.sutom.utils.tracking.IAP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Call only after the billing client has finished connecting, since both the query and the flow
 * launch go through model.billingClient.
 */
suspend fun onBillingSetupFinished(
    model: SettingsViewModel,
    activity: Activity
): Unit {
    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        .setProductList(

            listOf(

                QueryProductDetailsParams.Product.newBuilder()

                    .setProductId(IAP.noAds3.id)

                    .setProductType(BillingClient.ProductType.INAPP)

                    .build())

        )

    // queryProductDetails is the suspending Billing KTX extension; wrapping it in Dispatchers.IO
    // keeps the store query off the caller's thread.
    val productDetailsResult = withContext(Dispatchers.IO) {
        model.billingClient.queryProductDetails(
            queryProductDetailsParams.build()
        )
    }

    // Only the first returned product is used. A null or empty list ends the call with an
    // exception before any flow starts.
    val productDetailsParamsList = listOf(
        BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetailsResult.productDetailsList!![0])
            .build(),
    )

    val billingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(
            productDetailsParamsList
        )
        .build()

    model.billingClient.launchBillingFlow(activity, billingFlowParams) // Result ignored
}
