package io.fenteno.views.template.views

import io.fenteno.views.template.models.Action

import kotlinx.coroutines.CoroutineScope

// Runs the given action on the view from within a coroutine
internal class FentenoViewHandleActionClosure1x1(
    private val view: FentenoView<*>,
    private val action: Action
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; only the captured view and action matter.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        view.startAction(action)
    }
}
