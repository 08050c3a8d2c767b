/*
 * Shows an indeterminate, gray-tinted progress spinner and clamps its measure specs to a stored
 * min/max size before ProgressBar measures itself. The class has only a Context constructor, so it
 * is created in code, and setParams supplies the bounds that onMeasure reads on each pass. For
 * each axis, the maximum is applied first and the minimum second, so a minimum above the maximum
 * wins. A bound of zero turns that step off, and the parent's mode is kept.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ProgressBar

internal class PLYProgressBar(context: Context): ProgressBar(context) {

    /**
     * Bounds are zero until setParams is called, which leaves the parent's specs untouched.
     */
    private var componentMinWidth: Int = 0
    private var componentMinHeight: Int = 0
    private var componentMaxWidth: Int = 0
    private var componentMaxHeight: Int = 0

    /**
     * Indeterminate mode means no progress value is ever needed. The tint list has a single gray
     * color, so it applies in every state.
     */
    init {
        this.isIndeterminate = true
        this.indeterminateTintList = ColorStateList.valueOf(Color.GRAY)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Clamp to the component's max size first, then to its min size
        val finalWidthMeasuredSpec = if (componentMaxWidth in 1 until widthSize) {
            // Example: max width 48 with a parent spec of EXACTLY 200 gives EXACTLY 48; when the
            // parent offers 48 or less, the spec is kept.
            MeasureSpec.makeMeasureSpec(componentMaxWidth, MeasureSpec.getMode(widthMeasureSpec))
        } else {
            widthMeasureSpec
        }
        // Min width 64 against a clamped size of 48 gives 64, keeping the mode of the original
        // spec.
        val finalWidthMeasuredSpec2 =
            if (componentMinWidth > 0 && componentMinWidth > MeasureSpec.getSize(
                    finalWidthMeasuredSpec
                )
            ) {
                MeasureSpec.makeMeasureSpec(
                    componentMinWidth,
                    MeasureSpec.getMode(widthMeasureSpec)
                )
            } else {
                finalWidthMeasuredSpec
            }


        // Height is clamped the same way as width.
        val finalHeightMeasureSpec = if (componentMaxHeight in 1 until heightSize) {
            MeasureSpec.makeMeasureSpec(componentMaxHeight, MeasureSpec.getMode(heightMeasureSpec))
        } else {
            heightMeasureSpec
        }
        val finalHeightMeasureSpec2 =
            if (componentMinHeight > 0 && componentMinHeight > MeasureSpec.getSize(
                    finalHeightMeasureSpec
                )
            ) {
                MeasureSpec.makeMeasureSpec(
                    componentMinHeight,
                    MeasureSpec.getMode(heightMeasureSpec)
                )
            } else {
                finalHeightMeasureSpec
            }

        super.onMeasure(finalWidthMeasuredSpec2, finalHeightMeasureSpec2)
    }

    /**
     * Stores the bounds without requesting layout; they take effect on the next measure.
     */
    fun setParams(componentMinWidth: Int, componentMaxWidth: Int, componentMinHeight: Int, componentMaxHeight: Int) {
        this.componentMinWidth = componentMinWidth
        this.componentMaxWidth = componentMaxWidth
        this.componentMinHeight = componentMinHeight
        this.componentMaxHeight = componentMaxHeight
    }
}
