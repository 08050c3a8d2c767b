/*
 * Sizes a PLYSeparator line. Its thickness sets the cross dimension and the style's width or
 * height sets the length. The style colour, if any, then becomes the background.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.ViewGroup
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.parseColor
import io.fenteno.views.px
import io.fenteno.views.template.models.Separator
import io.fenteno.views.template.views.PLYSeparator
import kotlin.math.roundToInt

internal class SeparatorView(
    override val context: Context,
    override val component: Separator
) : ChildView<Separator>(context, component) {

    override val view: PLYSeparator = PLYSeparator(context)

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        // Parse size
        val thickness = component.style().thickness
        // Only an explicit false means vertical; null falls through to the horizontal branch. A
        // thickness of 2 becomes 2.px() rounded, a missing thickness becomes 1.px(), and a missing
        // length becomes -1, which LayoutParams reads as MATCH_PARENT.
        if (component.isHorizontal == false) {
            val w = thickness?.px()?.roundToInt() ?: 1.px()

            val h = component.style().height?.let { view.computeHeight(it, -1) } ?: -1

            view.layoutParams = ViewGroup.LayoutParams(w, h)

        } else {
            val w = component.style().width?.let { view.computeWidth(it, -1) } ?: -1

            val h = thickness?.px()?.roundToInt() ?: 1.px()

            view.layoutParams = ViewGroup.LayoutParams(w, h)
        }

        component.style().color?.let {
            view.setBackgroundColor(it.parseColor())
        }
    }
}
