/*
 * Invoked with no arguments, it calls the model's onClose.
 */
package io.fenteno.views.template

internal class PLYTemplateViewModelGetPresentationClosure2(
    private val model: PLYTemplateViewModel
): () -> Unit {
    override fun invoke() = model.onClose()
}
