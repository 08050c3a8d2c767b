/*
 * Suspend function object that refreshes the LabelView's text through updateText and then logs the
 * new text; the scope argument is unused.
 */
package io.fenteno.views.template.children

import io.fenteno.ext.PLYLogger
import kotlinx.coroutines.CoroutineScope

internal class LabelViewStartCountdownClosure1x1(
    private val labelView: LabelView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        labelView.updateText()
        PLYLogger.internalLog( "Updating countdown ${labelView.view.text}")
    }
}
