/*
 * Creates an empty spacer for a Spacer component and sizes it from the style during setup.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.template.models.Spacer

internal class SpaceView(
    override val context: Context,
    override val component: Spacer
) : ChildView<Spacer>(context, component) {

    /**
     * A plain View is used when any colour, gradient or border style is set, because Space never
     * draws. Otherwise the lighter Space is enough.
     */
    override val view: View = if (hasToDraw()) View(context) else Space(context)

    private fun hasToDraw(): Boolean {
        return component.style().backgroundColor != null || component.style().backgroundGradient != null || component.style().color != null
                || component.style().borderColor != null || component.style().selectedColor != null || component.style().unSelectedColor != null
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        // size wins over width and height and applies to both. If size and width are both set,
        // both dimensions come from size and width is ignored.
        val width = if (component.style().size != null) {
            view.computeWidth(component.style().size)
        } else {
            view.computeWidth(component.style().width)
        }

        val height = if (component.style().size != null) {
            view.computeHeight(component.style().size)
        } else {
            view.computeHeight(component.style().height)
        }

        view.layoutParams = ViewGroup.LayoutParams(width, height)
    }
}
