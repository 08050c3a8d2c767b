/*
 * Suspend block that, run in a coroutine, calls PLYStoreManager.readyToPurchase and ignores its
 * scope.
 */
package io.fenteno.views.template

import io.fenteno.managers.PLYStoreManager
import kotlinx.coroutines.CoroutineScope

internal class PLYTemplateViewModelOnCloseClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PLYStoreManager.readyToPurchase()
    }
}
