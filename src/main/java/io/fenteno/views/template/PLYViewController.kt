/*
 * Routes paywall actions and view-state updates for the presentation on screen. This singleton
 * holds the registered listeners, with the most recently added one taking almost every callback.
 * It also holds a map of presentation properties, which getCurrent resolves through
 * currentPresentationId. processAction first offers an action to an optional app interceptor, and
 * that interceptor's callback decides whether continueAction runs. continueAction then dispatches
 * to the last listener, checks the running mode or login state, or resets view state.
 */
package io.fenteno.views.template

import android.app.Activity
import android.net.Uri
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYPresentationInfo
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.Fenteno
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.views.template.containers.ContainerView
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.views.FentenoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object PLYViewController {
    /**
     * getCurrent checks isInitialized before reading this, so calls made before an id is set
     * return null instead of throwing.
     */
    lateinit var currentPresentationId: String

    /**
     * Order matters: the last element is treated as the foreground screen for single-target
     * callbacks, and addListener keeps entries unique.
     */
    internal val listeners: MutableList<Listener> = mutableListOf()

    val presentations = LinkedHashMap<String, PresentationProperties>()

    var planToBuy: PLYPlan? = null
    var purchaseResult: PLYProductViewResult? = null

    /**
     * Optional interceptor that receives presentation info, the action, its parameters and a
     * callback; passing true to that callback lets the action continue.
     */
    var paywallActionHandler: ((PLYPresentationInfo, PLYPresentationAction, PLYPresentationActionParameters, ((Boolean) -> Unit)) -> Unit)? = null
    var defaultCallbackResultHandler: ((PLYProductViewResult, PLYPlan) -> Unit)? = null
    /**
     * Pairs the view whose action is in progress with the state it should return to;
     * resetToNormalState consumes and clears it.
     */
    var viewWithAction: Pair<FentenoView<*>, ComponentState>? = null

    private fun navigate(title: String?, url: Uri?) {
        if (url?.toString()?.endsWith("pdf", ignoreCase = true) == true) {
            listeners.lastOrNull()?.onOpenPdfFile(title, url.toString())
        } else if (url?.toString()?.contains("http") == true) {
            listeners.lastOrNull()?.onOpenWebView(title, url.toString())
        } else {
            url?.let { listeners.lastOrNull()?.onOpenExternalDeepLink(it.toString()) }
        }
    }

    /**
     * An explicit id wins over the current presentation's selected id; if both are null, no event
     * is logged and nothing opens.
     */
    private fun openPresentation(id: String?) {
        (id ?: getCurrent()?.selectedPresentationId)?.let {
            PLYManager.newEvent(PLYEvent.PresentationOpened(it))
            listeners.lastOrNull()?.onOpenPresentation(it)
        }
    }

    fun getCurrent(): PresentationProperties? {
        return if (this::currentPresentationId.isInitialized) {
            presentations[currentPresentationId]
        } else null
    }

    fun addContainer(containerView: ContainerView<*>) {
        getCurrent()?.addContainer(containerView)
    }

    fun updateAllLabels() {
        getCurrent()?.containers?.forEach {
            it.updateLabels()
        }
    }

    fun setupFocus() {
        getCurrent()?.setupFocus()
    }

    fun onContainersLoaded(){
        listeners.lastOrNull()?.onContainersLoaded()
    }

    suspend fun restoreState() {
        getCurrent()?.restoreState()
    }

    /**
     * Constraint computation is moved to the Default dispatcher, off the main thread.
     */
    suspend fun applyDimensionsConstraints() {
        withContext(Dispatchers.Default){
            getCurrent()?.applyDimensionsConstraints()
        }
    }

    suspend fun applySelectedForPlan(component: Component, planVendorId: String?, reset: Boolean = false) {
        // Selection changes touch views, so they run on Main; a null vendor id makes the call a
        // no-op.
        withContext(Dispatchers.Main){
            planVendorId?.let { getCurrent()?.applySelectedForPlan(component, it, reset) }
        }
    }

    suspend fun applySelectedForPresentation(component: Component, presentationVendorId: String?, reset: Boolean = false) {
        withContext(Dispatchers.Main){
            presentationVendorId?.let { getCurrent()?.applySelectedForPresentation(component, it, reset) }
        }
    }

    fun resetToNormalState() {
        // The stored view is first set to normal and then to its saved state, then forgotten.
        // Without a stored view, every container of the current presentation goes back to normal
        // instead.
        if (viewWithAction != null) {
            viewWithAction?.first?.updateState(ComponentState.normal)
            viewWithAction?.let {
                it.first.updateState(it.second)
            }
            viewWithAction = null
        } else {
            getCurrent()?.containers?.forEach {
                it.updateState(ComponentState.normal)
            }
        }
    }

    /**
     * Closes last view controller
     * @param all pass true in order to close all view controller
     */
    fun close(all: Boolean = false) {
        // A snapshot is iterated in reverse, so the newest screen closes first and listeners
        // removing themselves in onClose don't disturb the loop.
        if (all) {
            listeners.toList().asReversed().forEach {
                it.onClose()
            }
        } else {
            listeners.lastOrNull()?.onClose()
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Runs an action once any interceptor has agreed. Most branches target only the last listener;
     * if there is none, the action silently does nothing.
     */
    internal fun continueAction(action: PLYPresentationAction, parameters: PLYPresentationActionParameters) {
        when (action) {
            PLYPresentationAction.PURCHASE -> {
                val plan = parameters.plan
                // A purchase needs both a resolved plan and a running mode that validates
                // transactions. Otherwise it logs the reason and resets view state, so the tapped
                // button leaves its action state.
                if (plan != null && Fenteno.getRunningMode().checkCanValidateTransaction()) {
                    listeners.lastOrNull()?.onPurchase(plan)
                } else {
                    PLYLogger.e("""You are currently in ${Fenteno.getRunningMode().name} mode that doesn't handle transactions and you don't listen to purchase action using the purchase interceptor.
You should do one of the following:
- use the interceptor and handle the purchase actions
- set Fenteno to handle transactions using one of the following mode: transactionOnly or full""")
                    resetToNormalState()
                }
            }
            PLYPresentationAction.LOGIN -> {
                // The login handler claimed success, but the SDK still reports anonymous, so the
                // screen is not refreshed.
                if (Fenteno.isAnonymous()) {
                    PLYLogger.e("""Your loginTappedHandler returned that you loggedIn your user but Fenteno is still in anonymous mode. Make sure you called `Fenteno.userLogin()` before calling back the handler.""")
                } else {
                    listeners.lastOrNull()?.onRefresh()
                }
            }
            PLYPresentationAction.RESTORE -> {
                // A restore is only forwarded in modes that validate transactions; in other modes
                // the view state is simply reset.
                if (Fenteno.getRunningMode().checkCanValidateTransaction()) {
                    listeners.lastOrNull()?.onRestore()
                } else {
                    resetToNormalState()
                }
            }
            PLYPresentationAction.NAVIGATE -> {
                navigate(parameters.title, parameters.url)
            }
            PLYPresentationAction.CLOSE -> {
                close()
            }
            PLYPresentationAction.OPEN_PRESENTATION -> {
                openPresentation(parameters.presentation)
            }
            PLYPresentationAction.PROMO_CODE -> {
                listeners.lastOrNull()?.onOpenPromoCode()
            }
            else -> { /* no-op*/ }
        }
    }

    internal fun getCurrentActivity() = listeners.lastOrNull()?.getActivity()

    internal fun getPlanToPurchase(planVendorId: String?): PLYPlan? {
        // Falls back to the current presentation's selected plan, then searches the plans of every
        // stored product by vendor id, taking the first match.
        val vendorId = planVendorId ?: getCurrent()?.selectedPlanId
        val plans = PLYManager.storage.products.flatMap { it.plans }
        val plan = plans.firstOrNull { it.vendorId == vendorId }

        // No match, including a null id, shows a product-not-found error and returns null without
        // logging any events.
        if (plan == null) {
            listeners.lastOrNull()?.onDisplayError(PLYAlertMessage.InAppError(PLYError.ProductNotFound))
            return null
        }
        // The selected plan is recorded before PurchaseTapped is sent, so that event can carry it.
        PLYEvent.setSelectedPlan(plan.vendorId)
        PLYManager.newEvent(PLYEvent.PurchaseTapped())

        return plan
    }

    internal fun hideProgress() {
        // Unlike most callbacks, this reaches every listener, not only the foreground one.
        listeners.forEach {
            it.hideProgress()
        }
    }

    /**
     * required marks actions the app must handle itself. With an interceptor, continueAction runs
     * only when the callback passes true and required is false. Without one, required actions are
     * only logged.
     */
    fun processAction(action: PLYPresentationAction, parameters: PLYPresentationActionParameters, required: Boolean = false) {
        val interceptor = paywallActionHandler
        if (interceptor != null) {
            interceptor.invoke(PLYPresentationInfo(
                    getCurrentActivity(),
                    PLYStoreManager.getContentId(),
                    getCurrent()?.presentation?.vendorId,
                    getCurrent()?.presentation?.placementVendorId,
                    getCurrent()?.presentation?.audienceVendorId,
                    getCurrent()?.presentation?.abTestVendorId,
                    getCurrent()?.presentation?.abTestVariantVendorId,
            ), action, parameters) { proceed ->
                // The interceptor lets the SDK carry on with the action only when the app does not have to handle it
                if (proceed && !required) {
                    continueAction(action, parameters)
                }
            }
            // Logged after the interceptor is invoked, which may already have called back
            // synchronously.
            PLYLogger.i("Passing action ${action.value} to interceptor")
        } else {
            if (required) {
                PLYLogger.i("Cannot execute action ${action.value} as it must be handled by application")
            } else {
                PLYLogger.d("Executing action ${action.value} as no interceptor was declared.")
                continueAction(action, parameters)
            }
        }
    }

    /**
     * Callbacks implemented by each screen that shows a presentation; getActivity supplies the
     * Activity passed to the interceptor.
     */
    interface Listener {
        fun onPurchase(plan: PLYPlan)
        fun onRestore()
        fun onOpenWebView(title: String?, url: String)
        fun onOpenPdfFile(title: String?, url: String)
        fun onRefresh()
        fun restoreState()
        fun onOpenPresentation(presentationVendorId: String)
        fun onOpenPromoCode()
        fun onOpenExternalDeepLink(url: String)
        fun onClose()
        fun getActivity(): Activity?
        fun onContainersLoaded()
        fun onDisplayError(alert: PLYAlertMessage)
        fun hideProgress()
    }
}
