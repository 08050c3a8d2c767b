/*
 * Sells in-app credit packs through the Play Billing library and adds credits once a purchase is
 * reported. A pack click connects the billing client if needed, queries the product details for
 * that pack's id, and publishes a LaunchPaymentFlow event with the flow parameters for the screen
 * to start. The client reports results back to this same object as its purchases listener. Each
 * purchased product id becomes a credit count times quantity, which is passed to the credit
 * interactor before CreditsBought is emitted. The screen calls resetEvent after handling an event
 * so it returns to Idle.
 */
package com.pribeza.sutom.presentation.shop.credits

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.pribeza.sutom.domain.CreditInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopCreditsViewModel(
    private val application: Application,
    private val creditInteractor: CreditInteractor
) : ViewModel(), PurchasesUpdatedListener {

    private val _liveEvent: MutableLiveData<Event> = MutableLiveData()
    val liveEvent: LiveData<Event> = _liveEvent

    /**
     * Registering this view model as the listener routes every purchase result to
     * onPurchasesUpdated.
     */
    val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()


    fun onCreditClicked(credit: Credit) {
        // When the client is not ready, the purchase runs from the setup callback instead,
        // whatever result code that callback receives.
        if (billingClient.isReady) {
            buyCredits(credit)
        } else {
            billingClient
                .startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        buyCredits(credit)
                    }

                    override fun onBillingServiceDisconnected() {
                    }
                })
        }
    }

    private fun buyCredits(credit: Credit) {
        viewModelScope.launch {

            val productList = ArrayList<QueryProductDetailsParams.Product>()
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(getProductId(credit))
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder()
            params.setProductList(productList)


            // queryProductDetails is the library's suspending extension, awaited here on the IO
            // dispatcher.
            val productDetailsResult = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(params.build())
            }


            // A null or empty details list emits no event, so the click then has no visible
            // effect. Only one product was queried, so index 0 is that pack.
            productDetailsResult.productDetailsList?.let { productDetailsList ->
                if (productDetailsList.isNotEmpty()) {
                    val billingParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetailsList[0])
                                    .build()
                            )
                        )
                        .build()

                    // viewModelScope launches on the main dispatcher by default, so the LiveData
                    // value can be set directly here.
                    _liveEvent.value = Event.LaunchPaymentFlow(billingParams)
                }
            }

        }
    }

    /**
     * These ids must match the mapping in onPurchasesUpdated, for example CREDIT_350 maps to
     * "credit_350", which then yields 350 credits.
     */
    private fun getProductId(credit: Credit): String {
        return when (credit) {
            Credit.CREDIT_100 -> "credit_100"
            Credit.CREDIT_350 -> "credit_350"
            Credit.CREDIT_600 -> "credit_600"
            Credit.CREDIT_2000 -> "credit_2000"
            Credit.CREDIT_5000 -> "credit_5000"
            Credit.CREDIT_15000 -> "credit_15000"
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        viewModelScope.launch(Dispatchers.IO) {

            // A null purchase list adds nothing and emits no event.
            purchases?.forEach { purchase ->
                purchase.products.forEach { product ->
                    val numberOfCredits = when (product) {
                        "credit_100" -> 100
                        "credit_350" -> 350
                        "credit_600" -> 600
                        "credit_2000" -> 2000
                        "credit_5000" -> 5000
                        "credit_15000" -> 15000
                        else -> 0
                    }

                    val quantity = purchase.quantity
                    // For example, "credit_350" bought with quantity 2 gives 700 credits. An
                    // unknown id maps to 0 and is skipped by the check below.
                    val creditsToAdd = numberOfCredits * quantity

                    if (creditsToAdd > 0) {
                        creditInteractor.addCredits(creditsToAdd)
                    }

                    // The coroutine runs on IO, but a LiveData value must be set on the main
                    // thread. The event is emitted for each product, even when no credits were
                    // added.
                    withContext(Dispatchers.Main) {
                        _liveEvent.value = Event.CreditsBought
                    }

                }
            }

        }
    }

    /**
     * Idle keeps an event that was already handled from being delivered again to a new observer.
     */
    fun resetEvent() {
        _liveEvent.value = Event.Idle
    }

    sealed class Event {
        object Idle : Event()

        data class LaunchPaymentFlow(val billingFlowParams: BillingFlowParams) : Event()

        object CreditsBought : Event()
    }

    enum class Credit {
        CREDIT_100,
        CREDIT_350,
        CREDIT_600,
        CREDIT_2000,
        CREDIT_5000,
        CREDIT_15000
    }
}
