/*
 * Invoked with no arguments, it calls the model's hideProgress.
 */
package io.fenteno.views.template

internal class PLYTemplateViewModelPurchaseClosure1x1(
    private val model: PLYTemplateViewModel
): () -> Unit {
    override fun invoke() = model.hideProgress()
}
