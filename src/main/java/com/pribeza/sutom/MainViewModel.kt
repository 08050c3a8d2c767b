/*
 * Holds the main screen's ad permission state and sends one-shot UI events through liveEvent.
 * Calling init connects to Play Billing and asks the application to update its ad status to true
 * when a purchase passes checkNoAdsPaid. Such purchases are found either in purchase updates or in
 * a query of owned in-app purchases once setup succeeds. init also starts the first shop badge
 * refresh. The other methods forward to the interactors and repositories, and failures from the
 * player calls go to Crashlytics or are dropped.
 */
package com.pribeza.sutom

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.data.repository.ShopRepository
import com.pribeza.sutom.domain.AdsInteractor
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.RatingInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.utils.checkNoAdsPaid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewModel(
    val application: SutomApplication,
    private val creditInteractor: CreditInteractor,
    private val adsInteractor: AdsInteractor,
    private val playerInteractor: PlayerInteractor,
    private val ratingInteractor: RatingInteractor,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val shopRepository: ShopRepository,
) : ViewModel() {

    private val _sharedAdState: MutableLiveData<PlayerAdState> = MutableLiveData(PlayerAdState())
    val sharedState: LiveData<PlayerAdState> = _sharedAdState

    val liveEvent = SingleLiveEvent<Event>()

    fun init() {
        // Runs on each purchase update. It logs the product ids, or a fallback text when the list
        // is null. Each purchase that passes checkNoAdsPaid switches ads off on the main thread.
        val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
            val s = purchases?.joinToString { it.products.joinToString() } ?: "A"
            Log.d("Sutom", s)
            purchases?.forEach { purchase ->
                if (purchase.checkNoAdsPaid()) {
                    viewModelScope.launch(Dispatchers.Main) {
                        application.updateAdStatus(true)
                    }
                }
            }
        }

        // The billing client is only a local variable here. It is reached only through the
        // listener and the setup callback below.
        val billingClient = BillingClient.newBuilder(application)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Any response code other than OK skips the purchase query, so ad status then
                    // changes only through later purchase updates.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        viewModelScope.launch {
                            // Suspends until Play returns the in-app purchases that this account
                            // owns.
                            val purchases = billingClient.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                            ).purchasesList
                            if (purchases.any { it.checkNoAdsPaid() }) application.updateAdStatus(true)
                        }
                    }
                }

                // Left empty, so the connection is not restarted here.
                override fun onBillingServiceDisconnected() {
                }
            },
        )

        updateShopBadge()
    }

    fun updateShopBadge() {
        viewModelScope.launch {
            // Waits 300 ms before reading the free ad count, so the badge updates shortly after
            // the call.
            delay(300)
            val freeAds = shopRepository.getFreeAds()

            // The badge shows 1 for any positive count: 5 free ads give UpdateBadge(1). A count of
            // 0 or less removes it.
            if (freeAds > 0) {
                liveEvent.value = Event.UpdateBadge(1)
            } else {
                liveEvent.value = Event.RemoveBadge
            }
        }
    }

    fun showDailyPage() {
        liveEvent.value = Event.ShowDailyPage
    }

    fun canShowAd(allowed: Boolean) {
        // The non-null assertion holds because the state is created with a default PlayerAdState.
        // copy keeps any other fields.
        _sharedAdState.value = sharedState.value!!.copy(canShowAds = allowed)
    }

    fun updatePlayerId(id: String) {
        viewModelScope.launch {
            val result = playerInteractor.updatePlayerId(id)

            // A failed update is only recorded in Crashlytics. The UI gets no event.
            result.exceptionOrNull()?.run {
                FirebaseCrashlytics.getInstance().recordException(this)
            }
        }
    }

    fun updateCredits() {
        liveEvent.value = Event.UpdateCredits
    }

    fun isFirstAdLaunched(): Boolean = adsInteractor.isFistAdLaunched()

    fun setFirstAdLaunched() {
        viewModelScope.launch {
            adsInteractor.setFirstAdLaunched(true)
        }
    }

    /**
     * Reads the remote config flag "UMPConsentEnabled".
     */
    fun showConsentForm(): Boolean = remoteConfigRepository.getBooleanValue("UMPConsentEnabled")

    fun onUserDeepLink(userName: String) {
        viewModelScope.launch {
            val result = playerInteractor.searchPlayers(userName).getOrNull()

            // A failed search gives null. Both null and an empty result emit nothing. Otherwise
            // the first match's profile is shown.
            if (!result.isNullOrEmpty()) {
                liveEvent.value = Event.ShowProfile(result.first().playerId)
            }
        }
    }

    /**
     * Starts with canShowAds false until canShowAd is called.
     */
    data class PlayerAdState(
        val canShowAds: Boolean = false,
    )

    /**
     * Sent through a SingleLiveEvent, which in this app carries one-shot events rather than
     * lasting state.
     */
    sealed class Event {
        data object ShowDailyPage : Event()
        data object UpdateCredits : Event()

        data class UpdateBadge(
            val count: Int,
        ) : Event()

        data object RemoveBadge : Event()

        data class ShowProfile(
            val playerId: String,
        ) : Event()
    }
}
