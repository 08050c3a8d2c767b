/*
 * Draws one dot per page of a RecyclerView pager and fills the dot for the current page in a
 * different colour. setPageCount sets how many dots there are, resets the selection and triggers a
 * re-measure. setRecyclerView attaches a scroll listener. When scrolling stops, the listener asks
 * the snap helper which view is snapped and moves currentItem to it. Setting currentItem
 * invalidates the view, so onDraw repaints with the new selection.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import io.fenteno.views.isRightToLeft
import io.fenteno.views.px

class PagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Dot radius in pixels, assigned in onMeasure. Each dot spans 2 radii, and dot centres are 4
     * radii apart.
     */
    private var desiredRadius: Int = 0
    private val unselectedPaint = Paint()
    private val selectedPaint = Paint()
    private var pager: RecyclerView? = null
    private var snapHelper: PagerSnapHelper? = null
    private var count = 0

    /**
     * The setter invalidates the view, so every assignment, including the one from the scroll
     * listener, causes a repaint.
     */
    var currentItem: Int = 0
        set(value) {
            field = value
            invalidate()
        }


        private val callback = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reacts only once scrolling is idle. If no snap helper has been set, or none
                    // of the views is snapped, currentItem keeps its value.
                    snapHelper?.findSnapView(recyclerView.layoutManager)?.let { view ->
                        val position = recyclerView.layoutManager?.getPosition(view) ?: 0
                        val itemCount = recyclerView.adapter?.itemCount?:1
                        // Mirrors the index in right-to-left layouts. For example, with 5 items,
                        // adapter position 1 becomes dot 3.
                        currentItem = if (isRightToLeft()) itemCount - position -1  else position
                    }
                }
            }
        }

        /**
         * drawRect/Circle method
         * @param canvas Canvas used for draw
         * @param count Number of pages
         * @param currentItem Current selected item
         */
        private fun drawDots(canvas: Canvas, count: Int, currentItem: Int) {
            canvas.getClipBounds(bounds)
            val cx = bounds.centerX().toFloat()
            val cy = bounds.centerY().toFloat()
            // Simplifies to cx - 2r(count-1), so the row is centred on cx. For example, with count
            // 3 and r 4 the centres are cx-16, cx and cx+16.
            val startX = cx - (desiredRadius * count + (count - 1) * desiredRadius.toFloat()) + desiredRadius.toFloat()
            var cx2 = startX

            for (i in 0 until count) {
                val paint = if (i == currentItem) selectedPaint else unselectedPaint
                canvas.drawCircle(cx2, cy, desiredRadius.toFloat(), paint)
                cx2 += desiredRadius * 4.0f
            }
        }
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // The layout editor has no pager, so it shows 5 dots with the third one selected.
            if (isInEditMode) {
                this.drawDots(canvas, 5, 2)
                return
            }
            // Draws nothing until setRecyclerView has been called.
            pager?.let {
                this.drawDots(canvas, count, currentItem)
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            desiredRadius = 4.px()
            // The row spans (4*count-2) radii from the first dot's outer edge to the last one's.
            // For example, count 3 and r 4 give 40px plus padding. The minimum of 2 radii covers a
            // count of 0.
            val widthNeeded = (4 * count - 2).coerceAtLeast(2) * desiredRadius + paddingLeft + paddingRight
            val heightNeeded = 2 * desiredRadius + paddingTop + paddingBottom

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            val width = if (widthMode == MeasureSpec.EXACTLY) {
                widthSize
            } else if (widthMode == MeasureSpec.AT_MOST) {
                Math.min(widthNeeded, widthSize)
            } else {
                widthNeeded
            }

            val height = if (heightMode == MeasureSpec.EXACTLY) {
                heightSize
            } else if (heightMode == MeasureSpec.AT_MOST) {
                Math.min(heightNeeded, heightSize)
            } else {
                heightNeeded
            }

            setMeasuredDimension(width, height)
        }

        /**
         * Selects the first page, which is the last index in right-to-left layouts. requestLayout
         * is needed because the measured width depends on count.
         */
        fun setPageCount(count: Int) {
            this.count = count
            currentItem = if (isRightToLeft()) {
                count - 1
            } else {
                0
            }
            requestLayout()
            invalidate()
        }

        /**
         * Method for set RecyclerView
         * @param pager RecyclerView as item pager
         */
        fun setRecyclerView(pager: RecyclerView) {
            this.pager = pager
            // currentItem only follows the pager after setSnapHelper has also been called.
            pager?.addOnScrollListener(callback)
        }

        fun setSnapHelper(snapHelper: PagerSnapHelper) {
            this.snapHelper = snapHelper
        }
        /**
         * Method for set selected dot color
         * @param color Color of selected dot
         */
        fun setSelectedColor(color: Int) = selectedPaint.setColor(color)

        /**
         * Method for set unselected dot color
         * @param color Color of unselected dot
         */
        fun setUnselectedColor(color: Int) = unselectedPaint.setColor(color)


        /**
         * Reused by drawDots on every draw. It is filled from the canvas clip bounds, so the dots
         * centre on the clip region.
         */
        var bounds: Rect = Rect()

    /**
     * Default colours are light grey for unselected dots and white for the selected dot. The two
     * colour setters replace them.
     */
    init {
        unselectedPaint.setColor(Color.LTGRAY)
        unselectedPaint.style = Paint.Style.FILL_AND_STROKE
        unselectedPaint.isAntiAlias = true
        selectedPaint.setColor(Color.WHITE)
        selectedPaint.style = Paint.Style.FILL_AND_STROKE
        selectedPaint.isAntiAlias = true
    }
}
