/*
 * Draws nothing of its own and sizes itself from its suggested minimum size unless the parent
 * fixes the size. Under an AT_MOST limit it keeps the smaller of that minimum and the limit, so a
 * wrap-content separator stays thin.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PLYSeparator @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0,
                                             defStyleRes: Int = 0) : View(context, attrs, defStyleAttr, defStyleRes) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a suggested minimum height of 2 with AT_MOST 100 measures 2.
        setMeasuredDimension(getDefaultSize2(suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize2(suggestedMinimumHeight, heightMeasureSpec))
    }

    // Like View.getDefaultSize, but AT_MOST keeps the smaller of the suggested and available size
    companion object {
        /**
         * Any mode other than the three known ones returns the suggested size unchanged.
         */
        private fun getDefaultSize2(defaultSizeParam: Int, measureSpec: Int): Int {
            var defaultSize = defaultSizeParam
            when (MeasureSpec.getMode(measureSpec)) {
                MeasureSpec.UNSPECIFIED -> defaultSize = defaultSizeParam
                MeasureSpec.AT_MOST -> defaultSize = Math.min(defaultSizeParam, MeasureSpec.getSize(measureSpec))
                MeasureSpec.EXACTLY -> defaultSize = MeasureSpec.getSize(measureSpec)
            }
            return defaultSize
        }
    }
}
