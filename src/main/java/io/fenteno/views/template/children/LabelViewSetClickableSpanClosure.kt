/*
 * A tap launches a coroutine on the LabelView and passes the highlight's action to startAction. A
 * highlight without an action ignores taps, and updateDrawState strips the usual link styling from
 * the span.
 */
package io.fenteno.views.template.children

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import io.fenteno.views.template.models.Highlight
import kotlinx.coroutines.launch

internal class LabelViewSetClickableSpanClosure(
    val highlight: Highlight,
    val view: LabelView
): ClickableSpan() {

    override fun onClick(widget: View) {
        // Checked before launching, so no coroutine starts for a null action.
        if (highlight.action != null) {
            view.launch {
                view.startAction(highlight.action)
            }
        }
    }

    // Keeps the highlighted text looking like the rest of the label
    override fun updateDrawState(ds: TextPaint) {
        ds.linkColor = Color.parseColor("#00FFFFFF")
        ds.bgColor = Color.parseColor("#00FFFFFF")
        ds.isUnderlineText = false
    }
}
