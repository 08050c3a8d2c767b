/*
 * Suspend block that calls PLYViewController.restoreState and leaves its coroutine scope unused.
 */
package io.fenteno.views.template

import kotlinx.coroutines.CoroutineScope

internal class PLYTemplateViewOnViewDestroyedClosure3 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PLYViewController.restoreState()
    }
}
