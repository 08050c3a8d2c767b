/*
 * Forwards each purchase State emitted by a flow to the model's onPurchaseStateChanged.
 */
package io.fenteno.views.template

import io.fenteno.ext.State
import kotlinx.coroutines.flow.FlowCollector

internal class PLYTemplateViewModelClosure1x1(
    private val model: PLYTemplateViewModel
): FlowCollector<State> {
    override suspend fun emit(value: State) = model.onPurchaseStateChanged(state = value)
}
