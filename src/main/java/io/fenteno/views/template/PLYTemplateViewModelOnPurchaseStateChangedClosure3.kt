/*
 * Invoked with no arguments, it closes through PLYViewController with fromPresentation true.
 */
package io.fenteno.views.template

internal object PLYTemplateViewModelOnPurchaseStateChangedClosure3: () -> Unit {
    override fun invoke() = PLYViewController.close(fromPresentation = true)
}
