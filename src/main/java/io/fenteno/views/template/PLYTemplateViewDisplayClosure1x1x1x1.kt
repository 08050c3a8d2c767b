package io.fenteno.views.template

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Reports the view as loaded if it has not been reported within 500 ms
internal class PLYTemplateViewDisplayClosure1x1x1x1(
    private val view: PLYTemplateView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        // Skips the call when the view already reported loading, avoiding a second onLoaded.
        if (!view.viewLoaded) {
            view.onLoaded()
        }
    }
}
