/*
 * Shows one paywall presentation inside a FrameLayout, covering loading, rendering, dialogs and
 * teardown. The init block inflates a TV or phone layout and starts a coroutine that works out the
 * presentation id from the arguments Bundle or the static savedState. That coroutine then calls
 * refreshPresentation, which registers the presentation with PLYViewController, fills the PLYEvent
 * fields, caches the presentation and renders it through display. After the view is attached, it
 * collects the model's state and sends each value to onStateChanged. Lifecycle callbacks forward
 * visibility changes, and detaching resets shared state once the last presentation closes.
 */
package io.fenteno.views.template

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.fenteno.R
import io.fenteno.common.getActivity
import io.fenteno.common.getDeviceType
import io.fenteno.common.isTV
import io.fenteno.common.plyString
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYPresentationDisplayMode
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.Fenteno
import io.fenteno.ext.State
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYPresentationManager
import io.fenteno.managers.PLYProductsManager
import io.fenteno.managers.PLYSessionManager
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYPresentation
import io.fenteno.views.PLYActivity
import io.fenteno.views.getComponentView
import io.fenteno.views.getCurrentDate
import io.fenteno.views.parseColor
import io.fenteno.views.template.containers.ContainerView

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The arguments Bundle is read for the keys "properties", "template", "displayMode",
 * "backgroundColor" and "progressColor". The view acts as its own coroutine scope, so every launch
 * below runs on the main thread under one job.
 */
class PLYTemplateView(
    context: Context,
    private val arguments: Bundle? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver, CoroutineScope {

    companion object {
        /**
         * Lives in the companion, so all instances share it. onSaveInstanceState sets it, init and
         * onAttachedToWindow read it, and onAttachedToWindow clears it. While it is non-null,
         * onPause skips its early teardown.
         */
        private var savedState: SavedState? = null
    }

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others.
     * onDetachedFromWindow cancels it, which stops the state collection and any pending delayed
     * work.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private val model : PLYTemplateViewModel
    /**
     * Set on the first pass through onViewDestroyed so that the close event and the shared-state
     * reset happen once. That pass can come from onPause and then again from the real detach.
     */
    private var closed: Boolean = false
    var isLoaded: Boolean = false

    /**
     * Lazy, so the lookup happens on first use, after init has inflated the layout that holds
     * R.id.content.
     */
    private val content by lazy {
        findViewById<FrameLayout>(R.id.content)
    }

    /**
     * onLoaded sets this to true and refreshPresentation sets it back to false. display returns
     * early while it is true, so each refresh renders the tree only once.
     */
    internal var viewLoaded = false
    private val contentLoadingProgress by lazy {
        findViewById<ProgressBar>(R.id.contentLoadingProgress)
    }

    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        // Android saves the instance state of a view only when the view has an id. This id is what
        // lets onSaveInstanceState below be called.
        id = ViewCompat.generateViewId()
        model = PLYTemplateViewModel(context)
        if (context.isTV()) {
            inflate(context, R.layout.ply_template_tv_view, this)
        } else {
            inflate(context, R.layout.ply_template_view, this)
        }

        // This work is dispatched to the main thread and runs after the constructor returns. If
        // verifyConfiguration fails, nothing loads and the progress bar stays visible.
        launch {
            if(!model.verifyConfiguration()) return@launch
            model.properties = arguments?.getParcelable("properties")
            val vendorId = savedState?.presentationId
            // A presentationId given in the arguments wins over the saved one. For example, a null
            // argument id with a saved "p1" becomes "p1". If properties itself is null, the
            // safe-call copy leaves it null.
            model.properties = model.properties?.copy(presentationId = model.properties?.presentationId ?: vendorId)
            // The process-wide cached presentation is reused only when its vendorId equals the
            // saved id. Otherwise refreshPresentation fetches a new one.
            val cached = PLYPresentationManager.cachedPresentation.takeIf { it?.vendorId == vendorId }
            refreshPresentation(cached = cached)
        }
    }

    fun setReady(ready: Boolean) {}

    /**
     * Maps each model state to one action on the main thread. States not listed here are ignored.
     */
    internal fun onStateChanged(state: TemplateViewState) {

        when(state) {
            is TemplateViewState.DisplayAlert -> displayAlert(state.alert, state.block)
            is TemplateViewState.ConfirmPurchase -> confirmPurchase(state.name, state.plan, state.onCancelled)
            // refreshPresentation suspends, so it runs in a new coroutine on this view's scope.
            TemplateViewState.RefreshPresentation -> launch { refreshPresentation() }
            is TemplateViewState.OpenPresentation -> openPresentation(state.id)
            TemplateViewState.RestoreState -> restoreState()
            TemplateViewState.Loaded -> onLoaded()
            else -> {}
        }
    }

    internal fun onLoaded() {
        // Makes onLoaded idempotent until refreshPresentation resets the flag.
        if(viewLoaded) return
        // The timestamp is written only when empty. A stacked presentation keeps the start time of
        // the first one, and onViewDestroyed clears it for the root.
        if (PLYSessionManager.displayedStartedAt == null) {
            PLYSessionManager.displayedStartedAt = getCurrentDate()
        }
        viewLoaded = true

        launch {
            // Because of the delay, everything below runs 50 ms after onLoaded returns. The view
            // may have been detached by then, in which case the job is cancelled and these steps
            // are skipped.
            delay(50)
            PLYViewController.applyDimensionsConstraints()
            // Applies the default plan selection and the default presentation selection, passing
            // null as the old vendor id.
            PLYViewController.applySelectedForPlan(oldVendorId = null, vendorId = PLYViewController.current?.presentation?.defaultPlanVendorId)
            PLYViewController.applySelectedForPresentation(oldVendorId = null, vendorId = PLYViewController.current?.presentation?.defaultPresentationVendorId)
            PLYViewController.current?.onDisplayed()
            content.visibility = View.VISIBLE
            contentLoadingProgress.visibility = View.GONE

            // Asks for a new insets dispatch, so the insets listeners registered in
            // onAttachedToWindow and just below receive current values.
            ViewCompat.requestApplyInsets(this@PLYTemplateView)

            val closeButton = findViewById<ImageView>(R.id.buttonCloseTemplate)
            // Visible only when the presentation allows it and the properties do not turn it off;
            // see displayCloseButton.
            closeButton?.visibility = if(!displayCloseButton()) GONE else VISIBLE
            closeButton?.imageTintList = ColorStateList.valueOf(PLYViewController.current?.presentation?.closeButtonColor.parseColor(Color.BLACK))
            // Sets the button's top margin to the top system inset so the button clears the status
            // bar. The insets are returned unconsumed so other views still get them.
            closeButton?.setOnApplyWindowInsetsListener { _, windowInsets ->
                val insetTop = windowInsets.systemWindowInsetTop
                val param =  closeButton.layoutParams as FrameLayout.LayoutParams
                param.topMargin = insetTop
                closeButton.layoutParams = param
                windowInsets
            }
            // Closing is routed through processAction rather than handled here.
            closeButton?.setOnClickListener {
                PLYViewController.processAction(PLYPresentationAction.CLOSE, PLYPresentationActionParameters())
            }
            PLYManager.newEvent(PLYEvent.PresentationViewed(PLYPresentationManager.networkRequestDuration))
            isLoaded = true
            // Runs last, after the view is shown and the viewed event has been sent.
            model.onPresentationLoaded(true)
        }
    }

    private fun displayAlert(alert: PLYAlertMessage, block: (() -> Unit)?) {
        // An alert is dropped when the view is hidden or detached, and its block is then never
        // run.
        if (visibility != View.VISIBLE || !isAttachedToWindow) return

        // When the app has registered a uiListener, the alert goes to it and the progress bar is
        // hidden first. The block is not invoked on this path.
        if (Fenteno.uiListener != null) {
            model.hideProgress()
            Fenteno.uiListener?.onAlert(alert)
        } else {
            val title = context.plyString(alert.titleKey)
            // A literal contentMessage takes precedence over the localized contentKey.
            val message = alert.contentMessage ?: context.plyString(alert.contentKey)
            val button = context.plyString(alert.buttonKey)

            displayMessage(title, message, button) {
                // Checked again at tap time, because the view can be hidden or detached while the
                // dialog is open.
                if (visibility == View.VISIBLE && isAttachedToWindow)
                    block?.invoke()
            }
        }
    }

    private fun displayMessage(title: String, message: String?, button: String?, block: (() -> Unit)?) {
        // A hosting activity is needed to build a dialog. Without one, nothing is shown and the
        // block never runs.
        val activity = context.getActivity() ?: return
        if (!isAttachedToWindow) return

        // Not cancelable, so the positive button is the only way to close the dialog and the only
        // path that runs the block.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button ?: context.plyString(android.R.string.ok)) { dialog, _ ->
                block?.invoke()
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Asks the user to confirm buying a plan through another store. The store name fills the
     * format placeholder in the message, and Cancel invokes onCancelled.
     */
    private fun confirmPurchase(store: String, plan: PLYPlan, onCancelled: (() -> Unit)?) {
        val activity = context.getActivity() ?: return
        AlertDialog.Builder(activity)
            .setTitle(context.plyString(R.string.ply_modal_change_plan_different_store_title))
            .setMessage(String.format(context.plyString(R.string.ply_modal_change_plan_different_store_content), store))
            .setPositiveButton(context.plyString(R.string.ply_modal_change_plan_different_store_continue_button)) { dialog, _ ->
                context.getActivity()?.let { activity ->
                    PLYViewController.planToBuy = plan
                    // planToBuy is stored before the purchase starts, so onViewDestroyed can pass
                    // it to the result callback.
                    PLYManager.purchase(
                        activity = activity,
                        plan = plan
                    )
                } ?: PLYLogger.e("No activity found as host of Fenteno paywall view")
                dialog.dismiss()
            }
            .setNegativeButton(context.plyString(R.string.ply_modal_change_plan_different_store_cancel_button)) { dialog, _ ->
                onCancelled?.invoke()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        launch {
            // Collection keeps going until the job is cancelled in onDetachedFromWindow.
            model.state.collect(PLYTemplateViewOnAttachedToWindowClosure1x1(this@PLYTemplateView))
        }

        (arguments?.getString("backgroundColor") ?: savedState?.backgroundColor)?.let {
            // The arguments Bundle takes precedence over the saved state. When neither gives a
            // color, the background is left as it is.
            setBackgroundColor(it.parseColor(Color.WHITE))
        }
        (arguments?.getString("progressColor") ?: savedState?.progressColor)?.let { progressColor ->
            contentLoadingProgress.indeterminateTintList = ColorStateList.valueOf(progressColor.parseColor(Color.BLACK))
        } ?:
            kotlin.run {
                // Used only when neither the arguments nor the saved state supply a progress
                // color.
                contentLoadingProgress.indeterminateTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ply_white_tv, null))
            }
        // Keep content above the bottom system inset
        content?.setOnApplyWindowInsetsListener { _, windowInsets ->
            content.setPaddingRelative(0,0,0,windowInsets.systemWindowInsetBottom)
            // Turning off clipToPadding lets children draw into the bottom padding area.
            content.clipToPadding = false
            windowInsets
        }

        // Cleared once its colors have been used, so a later instance does not pick them up unless
        // onSaveInstanceState stores them again.
        savedState = null

        // A matching cached presentation is rendered at once. If a refresh calls display again,
        // the viewLoaded guard prevents a second render after onLoaded.
        PLYPresentationManager.cachedPresentation?.takeIf { it.vendorId == model.properties?.presentationId }?.let { presentation ->
            display(presentation)
        }
    }

    private suspend fun refreshPresentation(cached: PLYPresentation? = null) {
        // Resetting the flag lets display and onLoaded run again for the new presentation.
        viewLoaded = false
        if (isAttachedToWindow) {
            content.visibility = View.INVISIBLE
            contentLoadingProgress.visibility = View.VISIBLE
        }

        // The cached presentation is used when given; otherwise one is fetched using the template
        // and displayMode arguments. valueOf throws if displayMode does not match an enum name. A
        // null result returns early and leaves the progress bar visible.
        val presentation = cached ?: model.getPresentation(arguments?.getString("template"), PLYPresentationDisplayMode.valueOf(arguments?.getString("displayMode") ?: PLYPresentationDisplayMode.DEFAULT.name)) ?: return

        PLYPresentationManager.fetchAllPlans(presentation).forEach { PLYEvent.addPlan(it) }

        // A presentation is registered only on first sight. Callbacks still missing are copied
        // from the "temporary_presentation_id" placeholder entry, which is then removed. If an
        // entry already exists, currentPresentationId is not changed.
        if (PLYViewController.presentations[presentation.id] == null) {
            val properties = PLYViewController.presentations["temporary_presentation_id"]
            PLYViewController.presentations[presentation.id] = PresentationProperties(presentation).apply {
                callbackPaywallClose = callbackPaywallClose ?: properties?.callbackPaywallClose
                callbackPaywallLoaded = callbackPaywallLoaded ?: properties?.callbackPaywallLoaded
                callbackResultHandler = callbackResultHandler ?: properties?.callbackResultHandler
            }
            PLYViewController.currentPresentationId = presentation.id
            PLYViewController.presentations.remove("temporary_presentation_id")
        }

        // Keep Paywall Presentation Ids
        PLYEvent.apply {
            displayedPresentation = presentation.vendorId
            placementVendorId = presentation.placementVendorId
            audienceVendorId = presentation.audienceVendorId
            // The content id comes from the store manager, not from the presentation.
            contentId = PLYStoreManager.getContentId()
            abTestVendorId = presentation.abTestVendorId
            abTestVariantVendorId = presentation.abTestVariantVendorId
        }

        // Caching presentation
        PLYPresentationManager.cachedPresentation = presentation
        // Keeps the properties id in step with the cached vendorId, which the cache check in
        // onAttachedToWindow and onSaveInstanceState both rely on.
        model.properties = model.properties?.copy(presentationId = presentation.vendorId)

        // Let's display the updated presentation
        if(isAttachedToWindow)
            display(presentation)
    }

    /**
     * Returns the launched Job. Rendering is skipped when the view is detached or already loaded.
     */
    private fun display(presentation: PLYPresentation) = launch {
        if(!isAttachedToWindow || viewLoaded) return@launch
        content.setBackgroundColor(presentation.backgroundColor.parseColor(Color.WHITE))

        // Old views are removed before the new root is added. If any step in the chain below
        // returns null, the content stays empty.
        content.removeAllViews()
        presentation.root?.let { component ->
            getComponentView(content, component)?.let { fentenoView ->
                fentenoView.componentView?.let { componentView ->
                    componentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    if (fentenoView is ContainerView<*>)
                        // Container views are also registered with the controller.
                        PLYViewController.addContainer(fentenoView)


                    content.addView(componentView)
                    // Starts PLYTemplateViewDisplayClosure1x1x1x1 on Dispatchers.Default, as a
                    // child of this view's job.
                    launch(Dispatchers.Default, block = PLYTemplateViewDisplayClosure1x1x1x1(this@PLYTemplateView))
                }
            }
        }
        if (Fenteno.isAnonymous && PLYViewController.paywallActionHandler == null)
            PLYLogger.w("Your app is showing paywalls to anonymous users but doesn't listen to Login tapped button event. You shall use `Fenteno.setPaywallActionsInterceptor() to listen to that event and display your login view or identify your user using `Fenteno.userLogin()`")

        // If the store products are missing, loading is retried once. On success the labels are
        // refreshed; on failure a warning is logged and StoreProductFetchFailed is emitted.
        if (!PLYProductsManager.hasStoreProducts()) {
            PLYLogger.w("Trying again to retrieve ${PLYStoreManager.getStoreType()} products to purchase")
            Fenteno.allProducts()
            if (PLYProductsManager.hasStoreProducts()) {
                PLYViewController.updateAllLabels()
            } else {
                PLYLogger.w("No products were found in ${PLYStoreManager.getStoreType()} to purchase")
                PLYManager.newEvent(PLYEvent.StoreProductFetchFailed(null))
            }
        }
        if(context.getDeviceType() == "TV") PLYViewController.setupFocus()
    }

    /**
     * Examples: isCloseButtonVisible true with displayCloseButton null gives true, with
     * displayCloseButton false gives false, and a null isCloseButtonVisible gives false.
     */
    private fun displayCloseButton() = PLYViewController.current?.presentation?.isCloseButtonVisible == true && model.properties?.displayCloseButton != false

    private fun onViewDestroyed() {
        if (closed) return

        closed = true

        PLYManager.newEvent(PLYEvent.PresentationClosed())

        // GlobalScope is used because onDetachedFromWindow has already cancelled this view's job
        // before calling this method.
        GlobalScope.launch(block = PLYTemplateViewOnViewDestroyedClosure())
        PLYViewController.current?.onDestroy()
        // The result is reported and shared state reset only when this is the sole registered
        // presentation. When no result was set, CANCELLED is reported. The current handler is
        // preferred over the default one, and planToBuy is passed along.
        if (isRootView()) {
            if (PLYViewController.purchaseResult == null) {
                PLYViewController.purchaseResult = PLYProductViewResult.CANCELLED
            }

            (PLYViewController.current?.callbackResultHandler ?: PLYViewController.defaultCallbackResultHandler)?.let { callback ->
                PLYViewController.purchaseResult?.let { result -> callback(result, PLYViewController.planToBuy) }
            }

            // Reset presentation properties
            PLYEvent.apply {
                displayedPresentation = null
                placementVendorId = null
                audienceVendorId = null
                abTestVendorId = null
                abTestVariantVendorId = null
                fromDeeplink = false
                selectedPlan = null
                contentId = null
            }
            PLYSessionManager.displayedStartedAt = null
            PLYEvent.purchasablePlans.clear()
            PLYEvent.carousels.clear()
            PLYPresentationManager.cachedPresentation = null
            PLYViewController.purchaseResult = null
        }

        if (PLYViewController.presentations.isNotEmpty()) {
            // Removes the last key in the map's iteration order. If any keys remain, the new last
            // key becomes current.
            PLYViewController.presentations.remove(PLYViewController.presentations.keys.last())

            if (PLYViewController.presentations.keys.isNotEmpty()) {
                PLYViewController.currentPresentationId = PLYViewController.presentations.keys.last()

                if(context.getDeviceType() == "TV") PLYViewController.setupFocus()

                GlobalScope.launch(block = PLYTemplateViewOnViewDestroyedClosure3())
            }
        }
    }

    /**
     * Undoes openPresentation. On TV, this view and its children can take focus again, and the
     * current presentation is told it is displayed.
     */
    private fun restoreState() {
        if(!isAttachedToWindow) return
        if(context.isTV()) {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            requestFocus()
        }

       PLYViewController.current?.onDisplayed()
    }

    private fun openPresentation(id: String) {
        if(!isAttachedToWindow) return
        if(context.isTV()) {
            // On TV, focus is taken away from this view and its children while another
            // presentation is on top of it.
            isFocusable = false
            isFocusableInTouchMode = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        PLYViewController.current?.onHidden()
        PLYStoreManager.updateState(State.Empty)

        context.getActivity()?.let { activity ->
            val displayMode = PLYPresentationDisplayMode.valueOf(arguments?.getString("displayMode") ?: PLYPresentationDisplayMode.DEFAULT.name)
            activity.startActivity(
                // Open another activity
                PLYActivity.newIntent(
                    context,
                    PLYActivity.Properties(
                        presentationId = id,
                        displayMode = displayMode,
                        backgroundColor = PLYViewController.current?.presentation?.backgroundColor,
                        progressColor = PLYViewController.current?.presentation?.closeButtonColor
                    )
                )
            )
        }
    }

    /**
     * This is the root when exactly one presentation is registered. If reading the size throws, it
     * is treated as the root.
     */
    private fun isRootView(): Boolean {
        val root = try {
            PLYViewController.presentations.size == 1
        }  catch (ex: Exception) {
            true
        }

        return root
    }

    /**
     * The order matters: the job is cancelled before onViewDestroyed, so that method starts its
     * work on GlobalScope.
     */
    override fun onDetachedFromWindow() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        model.destroy()
        job.cancel()
        onViewDestroyed()
        super.onDetachedFromWindow()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Lifecycle start and stop are forwarded as displayed and hidden signals to the current
        // presentation.
        PLYViewController.current?.onDisplayed()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        PLYViewController.current?.onHidden()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // When the activity is finishing and no state was saved, teardown runs right away. The
        // closed flag makes the later onViewDestroyed call from the real detach return early.
        context.getActivity()?.takeIf { it.isFinishing && savedState == null }?.let {
            onDetachedFromWindow()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }







    override fun onSaveInstanceState(): Parcelable
    {
        // The result is also stored in the static savedState, so a new instance can read the
        // colors and id even without a restore.
        return super.onSaveInstanceState().let { parcelable ->
            SavedState(parcelable, PLYViewController.current?.presentation?.backgroundColor, PLYViewController.current?.presentation?.closeButtonColor, model.properties?.presentationId)
                .also { savedState = it }
        }
    }

    /**
     * Holds the background color, the progress color (taken from the close button color) and the
     * presentation id across view recreation.
     */
    class SavedState: BaseSavedState {
        private val parcelable: Parcelable?
        val backgroundColor: String?
        val progressColor: String?
        val presentationId: String?

        constructor(parcelable: Parcelable?, backgroundColor: String?, progressColor: String?, presentationId: String?) : super(parcelable) {
            this.parcelable = parcelable
            this.backgroundColor = backgroundColor
            this.progressColor = progressColor
            this.presentationId = presentationId
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Fields are written in the order the parcelable, backgroundColor, progressColor,
            // presentationId, which createFromParcel must read back in the same order.
            out.writeParcelable(parcelable, flags)
            out.writeString(backgroundColor)
            out.writeString(progressColor)
            out.writeString(presentationId)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                // The class's own loader is used to read back the nested superclass state.
                return SavedState(parcel.readParcelable(SavedState::class.java.classLoader), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
