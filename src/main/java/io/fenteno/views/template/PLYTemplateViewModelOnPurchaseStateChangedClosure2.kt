/*
 * Closes the presentation via PLYViewController, passing fromPresentation as true.
 */
package io.fenteno.views.template

internal object PLYTemplateViewModelOnPurchaseStateChangedClosure2: () -> Unit {
    override fun invoke() = PLYViewController.close(fromPresentation = true)
}
