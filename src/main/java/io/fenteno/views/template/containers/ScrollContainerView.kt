/*
 * Shows a Scroll component's single child inside a scrolling view: a NestedScrollView for vertical
 * direction, otherwise a HorizontalScrollView. setup sizes the scroll view from its style
 * (MATCH_PARENT by default) and hides both scroll bars. It then posts the child build to run later
 * on the UI thread. That build turns on fillViewport, builds the child (or an empty Frame when
 * child is null), and gives it layout params from computeChildLayoutParams. It records the child
 * through addChild only when the child's view is a ViewGroup; any other view is dropped.
 */
package io.fenteno.views.template.containers

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import io.fenteno.common.getScreenHeight
import io.fenteno.ext.Direction
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.getComponentView
import io.fenteno.views.template.models.Frame
import io.fenteno.views.template.models.Scroll
import io.fenteno.views.template.views.FentenoView

@SuppressLint("ViewConstructor")
class ScrollContainerView(
    override val context: Context,
    direction: Direction,
    override val component: Scroll,
): ContainerView<Scroll>(context, component) {

    /**
     * Both scroll classes extend FrameLayout, hence the field type. direction is only read here.
     */
    override val view: FrameLayout = if (direction == Direction.vertical) NestedScrollView(context) else HorizontalScrollView(context)

    /**
     * Vertical case: the child spans the full width, and its height comes from its style, computed
     * against the screen height and wrapping content by default. Horizontal case: the child wraps
     * its width and fills the height.
     */
    private fun computeChildLayoutParams(componentView: ViewGroup, component: FentenoView<*>): FrameLayout.LayoutParams {
        return if (view is NestedScrollView) {
            FrameLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                computeHeight(componentView, component.component.style().height, ConstraintLayout.LayoutParams.WRAP_CONTENT, context.getScreenHeight())
            )
        } else {
            FrameLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        view.layoutParams = ViewGroup.LayoutParams(
            computeWidth(view, component.style().width, ConstraintLayout.LayoutParams.MATCH_PARENT),
            computeHeight(view, component.style().height, ConstraintLayout.LayoutParams.MATCH_PARENT)
        )

        view.isVerticalScrollBarEnabled = false
        view.isHorizontalScrollBarEnabled = false

        view.post {

            val componentView = when (view) {
                is NestedScrollView -> {
                    // fillViewport stretches a child shorter than the viewport to fill it.
                    view.isFillViewport = true
                    getComponentView(view, component.child ?: Frame())
                }
                is HorizontalScrollView -> {
                    view.isFillViewport = true
                    getComponentView(view, component.child ?: Frame())
                }
                else -> null
            }

            val viewGroup = componentView?.componentView

            if (componentView != null && viewGroup is ViewGroup) {
                viewGroup.layoutParams = computeChildLayoutParams(viewGroup, componentView)
                addChild(componentView)
            }
        }
    }
}
