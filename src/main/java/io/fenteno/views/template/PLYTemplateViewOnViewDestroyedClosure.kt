/*
 * Suspend block that resets the store manager's state to State.Empty and ignores the scope it runs
 * in.
 */
package io.fenteno.views.template

import io.fenteno.ext.State
import io.fenteno.managers.PLYStoreManager
import kotlinx.coroutines.CoroutineScope

internal class PLYTemplateViewOnViewDestroyedClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PLYStoreManager.updateState(state = State.Empty)
    }
}
