/*
 * Closes through PLYViewController, marking the request as coming from the presentation.
 */
package io.fenteno.views.template

internal object PLYTemplateViewModelOnPurchaseStateChangedClosure4: () -> Unit {
    override fun invoke() = PLYViewController.close(fromPresentation = true)
}
