/*
 * Narrows its parent's measure specs to a stored minimum and maximum size, then lets LinearLayout
 * measure and stack its children as usual. setParams stores the bounds, and each onMeasure pass
 * applies them. On each axis, the max clamp runs before the min, so the minimum wins if it is
 * larger. A zero bound skips that step, and the parent's mode is kept in both steps.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PLYStackLayout @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0,
                                               defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Zero means unbounded; the bounds are used directly as spec sizes.
     */
    private var componentMinWidth: Int = 0
    private var componentMinHeight: Int = 0
    private var componentMaxWidth: Int = 0
    private var componentMaxHeight: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Clamp to the component's max size first, then to its min size
        val finalWidthMeasuredSpec = if (componentMaxWidth in 1 until widthSize) {
            // Example: max 250 with AT_MOST 400 gives AT_MOST 250; with AT_MOST 250 or less the
            // spec stays the same.
            MeasureSpec.makeMeasureSpec(componentMaxWidth, MeasureSpec.getMode(widthMeasureSpec))
        } else {
            widthMeasureSpec
        }
        // Min 300 after a max clamp to 250 gives 300.
        val finalWidthMeasuredSpec2 = if (componentMinWidth > 0 && componentMinWidth > MeasureSpec.getSize(finalWidthMeasuredSpec)) {
            MeasureSpec.makeMeasureSpec(componentMinWidth, MeasureSpec.getMode(widthMeasureSpec))
        } else {
            finalWidthMeasuredSpec
        }


        // Height uses the same max-then-min order as width.
        val finalHeightMeasureSpec = if (componentMaxHeight in 1 until heightSize) {
            MeasureSpec.makeMeasureSpec(componentMaxHeight, MeasureSpec.getMode(heightMeasureSpec))
        } else {
            heightMeasureSpec
        }
        val finalHeightMeasureSpec2 = if (componentMinHeight > 0 && componentMinHeight > MeasureSpec.getSize(finalHeightMeasureSpec)) {
            MeasureSpec.makeMeasureSpec(componentMinHeight, MeasureSpec.getMode(heightMeasureSpec))
        } else {
            finalHeightMeasureSpec
        }

        super.onMeasure(finalWidthMeasuredSpec2, finalHeightMeasureSpec2)
    }

    /**
     * No requestLayout is made; call setParams before the next measure for the bounds to take
     * effect.
     */
    fun setParams(componentMinWidth: Int, componentMaxWidth: Int, componentMinHeight: Int, componentMaxHeight: Int) {
        this.componentMinWidth = componentMinWidth
        this.componentMaxWidth = componentMaxWidth
        this.componentMinHeight = componentMinHeight
        this.componentMaxHeight = componentMaxHeight
    }
}
