/*
 * Collects each TemplateViewState from a flow and passes it to the view's onStateChanged.
 */
package io.fenteno.views.template

import kotlinx.coroutines.flow.FlowCollector

internal class PLYTemplateViewOnAttachedToWindowClosure1x1(
    private val view: PLYTemplateView
) : FlowCollector<TemplateViewState> {
    override suspend fun emit(value: TemplateViewState) = view.onStateChanged(state = value)
}
