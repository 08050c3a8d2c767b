/*
 * Wraps a PLYProgressBar for a Loader component. draw passes the component's min and max bounds to
 * the bar and, when the style gives a colour, tints the bar's indeterminate drawable with it.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import io.fenteno.views.parseColor
import io.fenteno.views.template.models.Loader
import io.fenteno.views.template.views.PLYProgressBar

internal class LoaderView(
    override val context: Context,
    override val component: Loader
) : ChildView<Loader>(context, component) {

    override val view: PLYProgressBar

    init {
        view = PLYProgressBar(context)
    }

    override fun draw() {
        super.draw()
        view.setParams(componentMinWidth, componentMaxWidth, componentMinHeight, componentMaxHeight)
        component.style().color?.let {
            // Only strings like "#RRGGBB" or longer are tried. "#FFF", colour names or a null
            // colour leave the tint untouched, and a parse failure falls back to gray.
            if (it.length >= 7 && it.startsWith("#")) {
                try {
                    view.indeterminateTintList = ColorStateList.valueOf(it.parseColor(Color.GRAY))
                } catch (e: Exception) {
                    view.indeterminateTintList = ColorStateList.valueOf(Color.GRAY)
                }
            }
        }

    }
}
