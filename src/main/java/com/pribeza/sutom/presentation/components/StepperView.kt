/*
 * Draws a row of small dots, one per step, and tints the dot at the current position with the
 * primary color while the others stay grey. The count and starting position come from XML
 * attributes in init. setPosition rebuilds every dot on each call, while setStepCount only stores
 * the count, so a new count appears only after the next setPosition.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.pribeza.sutom.R

/**
 * StepperView
 * Use  setPosition() to update position of your step
 * pros:  position, stepCount
 */
@StabilityInferred(parameters = 0)
class StepperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * init replaces this with the stepCount attribute, or 2 when the attribute is absent.
     */
    private var stepCount: Int = 0
    /**
     * -1 matches no dot index, so nothing is highlighted until setPosition runs.
     */
    private var currentPosition: Int = -1
    private val size = resources.getDimensionPixelSize(R.dimen.sutom_stepper_shape_size)
    private val padding = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp)


    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StepperView, 0, 0)
        try {
            // stepCount must be read before setPosition, because setPosition uses it to decide how
            // many dots to draw.
            stepCount = typedArray.getInt(R.styleable.StepperView_stepCount, 2)
            val position = typedArray.getInt(R.styleable.StepperView_position, 0)
            setPosition(position)
        } finally {
            typedArray.recycle()
        }
    }
    /**
     * Positions are zero-based, and a value outside 0 until stepCount highlights no dot: with 3
     * steps, position 3 leaves all three grey.
     */
    fun setPosition(position: Int) {
        currentPosition = position
        // Clearing first keeps the dot count equal to stepCount instead of adding to the old row.
        removeAllViews()
        repeat(stepCount) {
            val stepView = View(context)
            stepView.setBackgroundResource(R.drawable.stepper_shape)
            stepView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D0D5DD"))
            val layoutParams = LayoutParams(size, size)
            // The margin is on all four sides, so the gap between neighbouring dots is twice the
            // margin.
            stepView.layoutParams = layoutParams.apply { setMargins(padding, padding, padding, padding) } //mengatasi antar step
            if (it == currentPosition) {
                stepView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_color))
            }
            addView(stepView)
        }
    }
    /**
     * This does not redraw, so the view keeps its old dots until setPosition is called.
     */
    fun setStepCount(count: Int) {
        stepCount = count
    }
}
