/*
 * Draws a six-column bar chart from a Chart value. init defers its work with post so the layout
 * has been measured, then takes bar1's height as the full-scale height. It sizes each bar in
 * proportion to the largest value and fills that column's value and index labels. All views come
 * from the inflated binding through read-only getters.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.pribeza.sutom.databinding.ScoreChartViewBinding

class ScoreChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflates the layout with attachToParent set to true, so this frame is the parent of every
     * view the getters below return.
     */
    private val binding = ScoreChartViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val chartValue1: AppCompatTextView
        get() = binding.chartValue1
    private val chartValue2: AppCompatTextView
        get() = binding.chartValue2
    private val chartValue3: AppCompatTextView
        get() = binding.chartValue3
    private val chartValue4: AppCompatTextView
        get() = binding.chartValue4
    private val chartValue5: AppCompatTextView
        get() = binding.chartValue5
    private val chartValue6: AppCompatTextView
        get() = binding.chartValue6
    private val bar1: View
        get() = binding.bar1
    private val bar2: View
        get() = binding.bar2
    private val bar3: View
        get() = binding.bar3
    private val bar4: View
        get() = binding.bar4
    private val bar5: View
        get() = binding.bar5
    private val bar6: View
        get() = binding.bar6
    private val indexValue1: AppCompatTextView
        get() = binding.indexValue1
    private val indexValue2: AppCompatTextView
        get() = binding.indexValue2
    private val indexValue3: AppCompatTextView
        get() = binding.indexValue3
    private val indexValue4: AppCompatTextView
        get() = binding.indexValue4
    private val indexValue5: AppCompatTextView
        get() = binding.indexValue5
    private val indexValue6: AppCompatTextView
        get() = binding.indexValue6

    /**
     * Fills the six columns from chart.barList by position: barList[0] feeds column 1, and so on
     * up to barList[5]. Each bar's height is computed by calculateHeight against the shared
     * maximum.
     */
    fun init(chart: Chart) {
        // Posting runs the block after the pending layout pass. Read any earlier, bar1.height can
        // still be 0, and every bar would then collapse to 0.
        post {
            // bar1's current height sets the scale for all six bars, so the result depends on bar1
            // being at its full height when this runs.
            val maxHeight = bar1.height
            // maxBy throws NoSuchElementException on an empty barList. The fixed indices below
            // need at least six bars, and any bars after the sixth are ignored.
            val maxValue = chart.barList.maxBy { it.value }.value
            // When the view is not VISIBLE, nothing is updated and the previous labels and heights
            // stay.
            if (this.isVisible) {
                chartValue1.text = chart.barList[0].value.toString()
                bar1.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                    this.height = calculateHeight(maxHeight, maxValue, chart.barList[0].value)
                }
                indexValue1.text = chart.barList[0].index.toString()
                chartValue2.text = chart.barList[1].value.toString()
                bar2.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                    this.height = calculateHeight(maxHeight, maxValue, chart.barList[1].value)
                }
                indexValue2.text = chart.barList[1].index.toString()
                chartValue3.text = chart.barList[2].value.toString()
                bar3.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                    this.height = calculateHeight(maxHeight, maxValue, chart.barList[2].value)
                }
                indexValue3.text = chart.barList[2].index.toString()
                chartValue4.text = chart.barList[3].value.toString()
                bar4.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                    this.height = calculateHeight(maxHeight, maxValue, chart.barList[3].value)
                }
                indexValue4.text = chart.barList[3].index.toString()
                chartValue5.text = chart.barList[4].value.toString()
                bar5.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                    this.height = calculateHeight(maxHeight, maxValue, chart.barList[4].value)
                }
                indexValue5.text = chart.barList[4].index.toString()
                chartValue6.text = chart.barList[5].value.toString()
                bar6.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                    this.height = calculateHeight(maxHeight, maxValue, chart.barList[5].value)
                }
                indexValue6.text = chart.barList[5].index.toString()
            }
        }
    }

    // Scales the bar height relative to the largest value in the chart.
    private fun calculateHeight(maxHeight: Int, maxValue: Int, barValue: Int): Int {
        // Example: maxHeight 300, maxValue 4, barValue 3 gives 300 * 0.75 = 225 px, and the
        // largest bar gets the full 300. If every value is 0, 1f/0 is Infinity, Infinity * 0 is
        // NaN, and NaN.toInt() is 0, so all bars get height 0.
        return (maxHeight * (1f / maxValue * barValue)).toInt()
    }

    /**
     * The position in barList decides the column. index is only shown as a label and plays no part
     * in ordering or scaling.
     */
    data class Chart(val barList: List<Bar>) {
        data class Bar(val index: Int, val value: Int)
    }

}
