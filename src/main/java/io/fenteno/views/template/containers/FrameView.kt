/*
 * Lays out a Frame's children over one another inside a PLYFrameLayout, positioning them with a
 * ConstraintSet. setup first passes the frame's min and max sizes to the layout. It then posts the
 * real build to the view's message queue, so it runs later on the UI thread, when width and
 * measuredHeight may already be known. The posted block clones the current constraints and clears
 * old views. For each child it builds the view, pins it to parent edges by hAlign and vAlign, and
 * sets min and max size, aspect ratio, alpha and visibility. It then applies the whole set at
 * once. draw posts a second pass that only resets each child's alpha.
 */
package io.fenteno.views.template.containers

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import io.fenteno.common.getDeviceType
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.getComponentView
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Frame
import io.fenteno.views.template.models.Image
import io.fenteno.views.template.models.Stack
import io.fenteno.views.template.models.Video
import io.fenteno.views.template.views.PLYFrameLayout
import io.fenteno.views.template.views.FentenoView

@SuppressLint("ViewConstructor", "Recycle", "UseCompatLoadingForDrawables")
class FrameView constructor(override val context: Context, override val component: Frame): ContainerView<Frame>(context, component) {

    override val view = PLYFrameLayout(context = context)

    /**
     * Each alignment ties the child to one parent edge (leading or top, trailing or bottom) or to
     * both edges, which centers it. Both "center"/"middle" and any other value take the two-edge
     * path. Size comes from the style's width or height, falling back to maxWidth or maxHeight,
     * passed to computeWidth or computeHeight with the default shown.
     */
    private fun applyConstraintsToChild(constraintSet: ConstraintSet, componentView: View, component: Component) {
        when (component.style().hAlign) {
            "leading" ->  {
                constraintSet.connect(componentView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.constrainWidth(componentView.id, computeWidth(componentView, component.style().width ?: component.style().maxWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT))
            }
            "trailing" ->  {
                constraintSet.connect(componentView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.constrainWidth(componentView.id, computeWidth(componentView, component.style().width ?: component.style().maxWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT))
            }
            "center", "middle" -> {
                constraintSet.connect(componentView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(componentView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.constrainWidth(componentView.id, computeWidth(componentView, component.style().width ?: component.style().maxWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT))
            }
            else -> {
                constraintSet.connect(componentView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(componentView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Here this.component is the frame, not the child. For an unknown or missing
                // hAlign, the child stretches (MATCH_CONSTRAINT) when the frame has an explicit
                // width or already has a nonzero laid-out width; otherwise it wraps its content.
                constraintSet.constrainWidth(componentView.id, computeWidth(componentView, component.style().width ?: component.style().maxWidth, if (this.component.style().width != null || this@FrameView.view.width > 0) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else ConstraintLayout.LayoutParams.WRAP_CONTENT))
            }
        }

        when (component.style().vAlign) {
            "top" ->  {
                constraintSet.connect(componentView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.constrainHeight(componentView.id, computeHeight(componentView, component.style().height ?: component.style().maxHeight, ConstraintLayout.LayoutParams.WRAP_CONTENT, view.measuredHeight))
            }
            "bottom" ->  {
                constraintSet.connect(componentView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.constrainHeight(componentView.id, computeHeight(componentView, component.style().height ?: component.style().maxHeight, ConstraintLayout.LayoutParams.WRAP_CONTENT, view.measuredHeight))
            }
            "center", "middle" -> {
                constraintSet.connect(componentView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(componentView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.constrainHeight(componentView.id, computeHeight(componentView, component.style().height ?: component.style().maxHeight, ConstraintLayout.LayoutParams.WRAP_CONTENT, view.measuredHeight))
            }
            else -> {
                constraintSet.connect(componentView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(componentView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                // Same fallback for vAlign, except that it checks only the frame's own height
                // style; otherwise getDefaultHeightForView picks a default by child type.
                constraintSet.constrainHeight(componentView.id, computeHeight(componentView, component.style().height ?: component.style().maxHeight, if (this.component.style().height != null) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else getDefaultHeightForView(component), view.measuredHeight))
            }
        }
    }

    /**
     * Images and videos fill the frame's height. A Stack does so only once the frame has a nonzero
     * measured height. Everything else wraps its content.
     */
    private fun getDefaultHeightForView(component: Component) : Int {
        return if (component is Image || component is Video || (component is Stack && view.measuredHeight > 0)) {
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        } else {
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Only an alpha of exactly 0 hides the child, as GONE; a missing alpha counts as 1, so the
     * child stays visible.
     */
    private fun getVisibilityOfChild(component: Component): Int {
        return if ((component.style().alpha ?: 1f) == 0f) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)


        if (context.getDeviceType() == "TV") {
            // On TV, clip children when the frame starts with an image or a video
            if (component.components().firstOrNull() is Image || component.components().firstOrNull() is Video) {
                // This overrides the clipping that ContainerView.setup turned off for TV.
                view.clipChildren = true
            }
        }

        view.setParams(
            componentMinWidth,
            componentMaxWidth,
            componentMinHeight,
            componentMaxHeight
        )

        view.post {
            val constraintSet = ConstraintSet()
            constraintSet.clone(view)
            // Old child views are removed so the frame is rebuilt from the model. The cloned
            // constraints remain, and each child's entries are then set again.
            view.removeAllViews()

            component.components().forEachIndexed { i, component ->
                getComponentView(view, component)?.let { componentView ->
                    if (componentView.componentView.id == View.NO_ID) {
                        // ConstraintSet addresses views by id, so a child without one gets a
                        // generated id before any constraint refers to it.
                        componentView.componentView.id = View.generateViewId()
                    }

                    // The child is added before applyTo runs, because applyTo only affects views
                    // that are already children of view.
                    addChild(componentView)
                    applyConstraintsToChild(constraintSet, componentView.componentView, component)
                    constraintSet.constrainMinWidth(componentView.componentView.id, componentView.componentView.minimumWidth)
                    // A max size of 0 or less means no limit, so no max constraint is set.
                    if (componentView.componentMaxWidth > 0) {
                        constraintSet.constrainMaxWidth(componentView.componentView.id, componentView.componentMaxWidth)
                    }
                    constraintSet.constrainMinHeight(componentView.componentView.id, componentView.componentView.minimumHeight)
                    if (componentView.componentMaxHeight > 0) {
                        constraintSet.constrainMaxHeight(componentView.componentView.id, componentView.componentMaxHeight)
                    }
                    component.style().proportion?.let {
                        if (it > 0) {
                            // A positive proportion p becomes the ratio string "p:1"; for example,
                            // 1.5 gives "1.5:1", so width is 1.5 times height.
                            constraintSet.setDimensionRatio(componentView.componentView.id, "%s:1".format(it.toString()))
                        }
                    }

                    constraintSet.setAlpha(componentView.componentView.id, component.style().alpha ?: 1f)
                    constraintSet.setVisibility(componentView.componentView.id, getVisibilityOfChild(component))
                }
            }

            // All constraints are applied in a single pass after every child has been added.
            constraintSet.applyTo(view)
        }
    }

    override fun draw() {
        super.draw()

        // This is posted like setup, so both passes run in queue order. It reapplies only alpha,
        // matching view child i to model component i. A missing alpha resets to 1.0.
        view.post {
            val constraintSet = ConstraintSet()
            constraintSet.clone(view)

            component.components().forEachIndexed { i, component ->
                view.getChildAt(i)?.let { child ->
                    if (child is FentenoView<*>) {
                        constraintSet.setAlpha(
                            child.componentView.id,
                            component.style().alpha ?: 1.0f
                        )
                    }
                }
            }
            constraintSet.applyTo(view)
        }
    }
}
