/*
 * ViewModel for the shop screen. It loads the player, the shape and color catalogs and the free-ad
 * allowance, then publishes a header state, a page state holding the shop list, and one-shot
 * events. A credit-pack click connects Google Play Billing if needed, queries the product and
 * emits a payment-flow event for the view to launch. Play then reports results to
 * onPurchasesUpdated, which grants the credits and acknowledges the purchase. Theme and shape
 * clicks either select an unlocked item or spend credits to unlock it, then save the changed list
 * and rebuild the shop list; both handlers rely on init having filled shapes and colors.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import android.app.Application
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.CreditRepositoryImpl
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.data.repository.ShopRepository
import com.pribeza.sutom.domain.AddXPUsecase
import com.pribeza.sutom.domain.AdsInteractor
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.RatingInteractor
import com.pribeza.sutom.domain.RemoveXPUsecase
import com.pribeza.sutom.presentation.Reward
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.components.GridPreviewListItemView
import com.pribeza.sutom.presentation.shop.colors.ShopColorsViewModel
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopListItem
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopListItem.SwapCredits.SwapCredit
import com.pribeza.sutom.utils.tracking.AdjustEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The ViewModel registers itself as the PurchasesUpdatedListener of its own billingClient, so
 * purchase results reach onPurchasesUpdated on this instance.
 */
class ShopListViewModel(
    internal val application: Application,
    internal val playerInteractor: PlayerInteractor,
    internal val creditInteractor: CreditInteractor,
    internal val adsInteractor: AdsInteractor,
    internal val ratingInteractor: RatingInteractor,
    internal val shopRepository: ShopRepository,
    internal val addXPUsecase: AddXPUsecase,
    private val removeXPUsecase: RemoveXPUsecase,
    private val remoteConfigRepository: RemoteConfigRepository
) : ViewModel(), PurchasesUpdatedListener {

    /**
     * Has no initial value, so observers of liveState receive nothing until a header is set.
     */
    internal val _liveState = MutableLiveData<HeaderState>()
    val liveState: LiveData<HeaderState> = _liveState
    /**
     * Starts as loading with an empty list, so the view can show a loader until updateList
     * publishes the real items.
     */
    internal val _livePageState = MutableLiveData<PageState>(
        PageState(
            loading = true,
            shopList = emptyList()
        )
    )
    val livePageState: LiveData<PageState> = _livePageState
    /**
     * One-shot events for dialogs and flows. Main-thread code sets value directly, while the IO
     * coroutine in onPurchasesUpdated has to use postValue.
     */
    val liveEvent = SingleLiveEvent<Event>()

    /**
     * Read from remote config on first access through getFreeCredits and then cached. The Long is
     * narrowed with toInt, so the high bits of a very large value are dropped.
     */
    private val freeCredits by lazy {
        remoteConfigRepository.getLongValue("coinPackRewardedAds_2").toInt()
    }
    /**
     * Both lists are assigned by the second coroutine in init. Reading them earlier, for example
     * from refresh or a click before loading ends, throws UninitializedPropertyAccessException.
     */
    internal lateinit var shapes: List<GridPreviewListItemView.PreviewInfo>
    internal lateinit var colors: List<ShopColorsViewModel.ShopColor>

    /**
     * Every non-empty product query in buyCredits appends to this list; nothing removes or
     * deduplicates entries.
     */
    internal val productDetailsList: MutableList<ProductDetails> = mutableListOf()
    /**
     * The client is built here but not connected; onCreditClicked starts the connection the first
     * time it finds the client not ready.
     */
    val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Cached player used for the credit checks in unlockTheme and unlockShape, where null counts
     * as 0 credits. refreshCredits and a successful unlock replace it.
     */
    internal var player: PlayerApiDataModel? = null

    /**
     * Two coroutines run concurrently. The first works on IO and the second on the main
     * dispatcher, so the order between the player load and the catalog load is not fixed.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            if (adAvailable()) {
                // When a rewarded ad is available, the stored daily allowance is reset to the
                // remote config maximum.
                shopRepository.setFreeAds(remoteConfigRepository.getLongValue("maxCoinPackRewardedAdsPerDay_2").toInt())
            }

            // collect suspends for as long as the flow emits, so this coroutine stays busy with
            // the player flow until it completes or viewModelScope is cleared.
            playerInteractor.getMeAsFlow(isShouldRefreshCache = true).collect(ShopListViewModelClosure1x1<Unit>(this@ShopListViewModel))
        }

        viewModelScope.launch {
            // Each shape's preview is rebuilt with its own id and the yellow color resolved
            // through the application context.
            shapes = shopRepository.getShapeList().map {
                it.copy(
                    shape = GridPreviewListItemView.PreviewInfo.Shape(
                        it.id,
                        ContextCompat.getColor(application, R.color.yellow)
                    )
                )
            }
            colors = shopRepository.getColorList()

            // Called only after both shapes and colors are assigned, so updateList never sees an
            // uninitialised list from here.
            updateList(shapes, colors)
        }
    }

    /**
     * Starts the rebuild on viewModelScope's main dispatcher and returns at once; the page state
     * is updated later by the launched block.
     */
    internal fun updateList(
        shapeList: List<GridPreviewListItemView.PreviewInfo>,
        colorList: List<ShopColorsViewModel.ShopColor>
    ) {
        viewModelScope.launch(block = ShopListViewModelUpdateListClosure(shapeList, this, colorList))
    }

    /**
     * Non-blocking: the reward is applied in a separate coroutine, so callers such as
     * onFreeCreditViewed continue before it finishes.
     */
    fun earnReward(reward: Reward) {
        viewModelScope.launch(block = ShopListViewModelEarnRewardClosure(reward, this))
    }

    /**
     * Reapplies the free-ad allowance when an ad is available, then rebuilds the list from the
     * current shapes and colors, so it requires init to have loaded them.
     */
    fun refresh() {
        viewModelScope.launch {
            if (adAvailable()) {
                shopRepository.setFreeAds(remoteConfigRepository.getLongValue("maxCoinPackRewardedAdsPerDay_2").toInt())
            }
            updateList(shapes, colors)
        }
    }

    /**
     * Fetches the player on IO, stores it on success and then switches to Main for the UI update.
     * A failure leaves the cached player unchanged.
     */
    fun refreshCredits() {
        viewModelScope.launch(Dispatchers.IO) {
            playerInteractor.getMe().fold(
                onSuccess = {
                    player = it
                    withContext(Dispatchers.Main, ShopListViewModelRefreshCreditsClosure1x1x1(this@ShopListViewModel))
                },
                onFailure = {
                    withContext(Dispatchers.Main, ShopListViewModelRefreshCreditsClosure1x2x1(it, this@ShopListViewModel))
                }
            )
        }
    }

    /**
     * If the client is not ready, it connects and buys as soon as setup finishes, whatever the
     * BillingResult code is. A disconnect is ignored, so the click then has no effect.
     */
    fun onCreditClicked(credit: ShopCreditsViewModel.Credit) {
        if (billingClient.isReady) {
            buyCredits(credit)
        } else {
            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        buyCredits(credit)
                    }

                    override fun onBillingServiceDisconnected() {
                    }
                }
            )
        }
    }

    /**
     * Queries one in-app product for the chosen pack on IO and emits LaunchPaymentFlow with the
     * first product returned. A null or empty result emits nothing, so the click does nothing
     * visible.
     */
    private fun buyCredits(credit: ShopCreditsViewModel.Credit) {
        viewModelScope.launch {
            val productList = mutableListOf<QueryProductDetailsParams.Product>()
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(getProductId(credit))
                    .setProductType(BillingClient.SkuType.INAPP)
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder()
            params.setProductList(productList)

            // leverage queryProductDetails Kotlin extension function
            val productDetailsResult = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(params.build())
            }

            // Process the result
            productDetailsResult.productDetailsList?.let { productDetailsList ->
                if (productDetailsList.isNotEmpty()) {
                    // Keeps the details after the flow is launched, for later use by this
                    // ViewModel.
                    this@ShopListViewModel.productDetailsList.addAll(productDetailsList)

                    // Process the result - get this particular response
                    val productDetailsParams = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList[0])
                            .build()
                    )
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParams)
                        .build()
                    // Tracked when the payment flow is offered, before the user pays, so this
                    // count includes flows that are cancelled.
                    val adjustCreditsPurchaseEvent = AdjustEvent(AdjustEvents.coinsPurchase.id)
                    Adjust.trackEvent(adjustCreditsPurchaseEvent)
                    // Set with value because this coroutine runs on the main dispatcher. The view
                    // must launch the flow with an Activity.
                    liveEvent.value = Event.LaunchPaymentFlow(billingFlowParams)
                }
            }
        }
    }

    /**
     * Maps each pack to its Play product id. The grant table in onPurchasesUpdated uses the same
     * ids, so a new pack needs an entry in both places.
     */
    private fun getProductId(credit: ShopCreditsViewModel.Credit) = when (credit) {
        ShopCreditsViewModel.Credit.CREDIT_100 -> "credit_100"
        ShopCreditsViewModel.Credit.CREDIT_350 -> "credit_350"
        ShopCreditsViewModel.Credit.CREDIT_600 -> "credit_600"
        ShopCreditsViewModel.Credit.CREDIT_2000 -> "credit_2000"
        ShopCreditsViewModel.Credit.CREDIT_5000 -> "credit_5000"
        ShopCreditsViewModel.Credit.CREDIT_15000 -> "credit_15000"
    }

    /**
     * The billingResult code is not checked; only the purchase list is used. Purchases that are
     * pending or already acknowledged are skipped. The grant uses only products[0], and an unknown
     * id adds 0.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        viewModelScope.launch(Dispatchers.IO) {
            purchases?.forEach { purchase ->
                // Grant the purchased credits and acknowledge each new purchase

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Skipping acknowledged purchases stops a purchase that Play delivers again
                    // from being credited twice.
                    if (purchase.isAcknowledged.not()) {
                        // 1. Return granted items

                        liveEvent.postValue(Event.CreditsBought)
                        // The new total is the current balance plus the pack size. For example,
                        // 250 credits and credit_350 give earnCredits(250, 600). If getMe fails,
                        // nothing is granted, but the purchase is still acknowledged below.
                        playerInteractor.getMe().fold(onSuccess = {
                            it?.let {
                                creditInteractor.earnCredits(
                                    it.credits ?: 0,
                                    (it.credits ?: 0) + when (purchase.products[0]) {
                                        "credit_100" -> 100
                                        "credit_350" -> 350
                                        "credit_600" -> 600
                                        "credit_2000" -> 2000
                                        "credit_5000" -> 5000
                                        "credit_15000" -> 15000
                                        else -> 0
                                    }
                                )
                            }
                        }, onFailure = {
                        })
                        // 2. Acknowledge purchase
                        val ackPurchaseResult = purchase.purchaseToken

                        // Play refunds purchases that stay unacknowledged, so acknowledgement
                        // follows each unacknowledged PURCHASED item.
                        billingClient.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(ackPurchaseResult).build()
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests the review flow only when the user has not rated yet. A failed request is dropped
     * silently; on success, LaunchReview carries the ReviewInfo to the view.
     */
    fun rateApp() {
        if (ratingInteractor.hasRated().not()) {
            val manager = ReviewManagerFactory.create(application)
            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = request.result
                    // Set with value because Play task listeners run on the main thread by
                    // default.
                    liveEvent.value = Event.LaunchReview(reviewInfo!!)
                }
            }
        }
    }

    /**
     * first throws NoSuchElementException if no color has this id. An unlocked color that is not
     * selected is selected; every other case, including one already selected, goes to unlockTheme.
     */
    fun onThemesClicked(themeId: String) {
        viewModelScope.launch {
            val color = colors.first { it.id == themeId }
            if (color.isSelected.not() && color.unlocked) {
                selectTheme(themeId)
            } else {
                unlockTheme(color)
            }
        }
    }

    fun onShapeClicked(shapeId: String) {
        viewModelScope.launch {
            val shape = shapes.first { it.id == shapeId }
            if (shape.isSelected.not() && shape.unlocked) {
                selectShape(shapeId)
            } else {
                unlockShape(shape)
            }
        }
    }

    /**
     * Clears the current selection, where -1 means nothing was selected, then marks the chosen
     * color. The ShopColor objects are changed in place and the same list is saved. The id always
     * exists here because onThemesClicked found it first.
     */
    private suspend fun selectTheme(themeId: String) {
        colors.indexOfFirst { color: ShopColorsViewModel.ShopColor ->
            color.isSelected
        }.also {
            if (it != -1) {
                colors[it].isSelected = false
            }
        }

        colors.indexOfFirst { color: ShopColorsViewModel.ShopColor ->
            color.id == themeId
        }.also {
            colors[it].isSelected = true
        }
        shopRepository.setColorList(colors)
        withContext(Dispatchers.Main) {
            updateList(shapes, colors)
        }
    }

    /**
     * Compares the cached balance with the cost; for example, 500 credits and a cost of 300
     * unlocks the color. The unlocked color also becomes the selected one. An
     * InsufficientCreditsException becomes NoCreditsError, and any other exception is dropped
     * without an event.
     */
    private suspend fun unlockTheme(color: ShopColorsViewModel.ShopColor) {
        try {
            val credit = player?.credits ?: 0
            if (credit >= color.cost) {
                colors.indexOfFirst {
                    it.isSelected
                }.also {
                    if (it != -1) {
                        colors[it].isSelected = false
                    }
                }
                colors.indexOfFirst {
                    it.id == color.id
                }.also {
                    colors[it].unlocked = true
                    colors[it].isSelected = true
                }
                shopRepository.setColorList(colors)
                removeXPUsecase(color.cost)
                // Reloads the player so the next credit check sees the balance after the cost has
                // been removed.
                playerInteractor.getMe().onSuccess {
                    player = it
                }
                withContext(Dispatchers.Main) {
                    liveEvent.value = Event.UpdateCredits
                    updateList(shapes, colors)
                }
            } else {
                withContext(Dispatchers.Main) {
                    liveEvent.value = Event.NoCreditsError
                }
            }
        } catch (e: Exception) {
            if (e is CreditRepositoryImpl.InsufficientCreditsException) {
                withContext(Dispatchers.Main) {
                    liveEvent.value = Event.NoCreditsError
                }
            }
        }
    }

    /**
     * Works like selectTheme, but on the shapes list and with setShapeList.
     */
    private suspend fun selectShape(shapeId: String) {
        shapes.indexOfFirst { shape: GridPreviewListItemView.PreviewInfo ->
            shape.isSelected
        }.also {
            if (it != -1) {
                shapes[it].isSelected = false
            }
        }

        shapes.indexOfFirst { shape: GridPreviewListItemView.PreviewInfo ->
            shape.id == shapeId
        }.also {
            shapes[it].isSelected = true
        }
        shopRepository.setShapeList(shapes)
        withContext(Dispatchers.Main) {
            updateList(shapes, colors)
        }
    }

    /**
     * Works like unlockTheme on the shapes list, and also tracks the gridShapePurchase Adjust
     * event after the cost is removed.
     */
    private suspend fun unlockShape(shape: GridPreviewListItemView.PreviewInfo) {
        try {
            val credit = player?.credits ?: 0
            if (credit >= shape.cost) {
                shapes.indexOfFirst {
                    it.isSelected
                }.also {
                    if (it != -1) {
                        shapes[it].isSelected = false
                    }
                }
                shapes.indexOfFirst {
                    it.id == shape.id
                }.also {
                    shapes[it].unlocked = true
                    shapes[it].isSelected = true
                }
                shopRepository.setShapeList(shapes)
                removeXPUsecase(shape.cost)
                val gridShapePurchase = AdjustEvent(AdjustEvents.gridShapePurchase.id)
                Adjust.trackEvent(gridShapePurchase)
                playerInteractor.getMe().onSuccess {
                    player = it
                }
                withContext(Dispatchers.Main) {
                    liveEvent.value = Event.UpdateCredits
                    updateList(shapes, colors)
                }
            } else {
                withContext(Dispatchers.Main) {
                    liveEvent.value = Event.NoCreditsError
                }
            }
        } catch (e: Exception) {
            if (e is CreditRepositoryImpl.InsufficientCreditsException) {
                withContext(Dispatchers.Main) {
                    liveEvent.value = Event.NoCreditsError
                }
            }
        }
    }

    /**
     * The reward runs in its own coroutine and is not awaited. Only the Credits item changes. For
     * example, 3 available ads store and show 2. With 1 left, 0 is stored, the time of this ad is
     * recorded as the last rewarded date, and the item shows 0 with the next available time.
     */
    fun onFreeCreditViewed() {
        viewModelScope.launch {
            earnReward(Reward.VIEW_AD)
            _livePageState.value?.let {
                it.copy(
                    shopList = it.shopList.map {
                        if (it is ShopListItem.Credits) {
                            if (it.freeCreditAvailable > 1) {
                                shopRepository.setFreeAds(it.freeCreditAvailable - 1)
                                it.copy(freeCreditAvailable = it.freeCreditAvailable - 1)
                            } else {
                                shopRepository.setFreeAds(it.freeCreditAvailable - 1)
                                adsInteractor.setLastRewardedDate(System.currentTimeMillis())
                                it.copy(
                                    freeCreditAvailable = 0,
                                    timeOfNextAvailable = adsInteractor.getNextAvailableTime()
                                )
                            }
                        } else {
                            it
                        }
                    }
                )
            }.also {
                // Published only if a page state exists; with a null value, the let block is
                // skipped and also receives null.
                _livePageState.value = it
            }
        }
    }

    fun onSwapCreditsClicked(type: SwapCredit.Type) {
        // Logged before the swap coroutine starts, so it is recorded whether or not the swap
        // succeeds.
        FirebaseAnalytics.getInstance(application).logEvent("xps_exchange", null)
        viewModelScope.launch {
            swapCredits(type)
        }
    }

    /**
     * One-shot events consumed by the view through liveEvent: dialogs, credit refreshes, and the
     * review and payment flows.
     */
    sealed class Event {
        data object NoCreditsError : Event()

        data object UpdateCredits : Event()
        data object CreditsBought : Event()

        // Credits swap
        data object DisplayCreditSwapSuccessDialog : Event()
        data object DisplayCreditSwapNotEnoughCreditDialog : Event()

        /**
         * The view needs this ReviewInfo to launch the in-app review flow.
         */
        data class LaunchReview(val reviewInfo: ReviewInfo) : Event()
        /**
         * The view passes these params, together with an Activity, to launch the billing flow.
         */
        data class LaunchPaymentFlow(val billingFlowParams: BillingFlowParams) : Event()
    }

    data class HeaderState(
        val icon: String,
        @ColorInt val iconColorBackground: Int,
        val credits: String,
        val trophies: String
    )

    data class PageState(
        val loading: Boolean,
        val shopList: List<ShopListItem>
    )

    /**
     * The first call reads remote config through the lazy freeCredits property.
     */
    internal fun getFreeCredits(): Int = freeCredits

    /**
     * Sets value directly, so it must be called on the main thread.
     */
    internal fun showPurchaseResult() {
        liveEvent.value = Event.CreditsBought
    }

    /**
     * Suspends until Play returns the consume result, through the billing library's Kotlin
     * extension.
     */
    internal suspend fun consumePurchase(params: ConsumeParams): ConsumeResult = billingClient.consumePurchase(params)

    /**
     * Both init and refresh use this check to decide whether to reset the free-ad allowance.
     */
    private suspend fun adAvailable(): Boolean {
        return adsInteractor.isRewardedAdAvailable()
    }
}
