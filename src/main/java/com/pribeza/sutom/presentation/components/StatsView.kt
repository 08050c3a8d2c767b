/*
 * Puts three already formatted strings into the summary's three value fields; no formatting
 * happens here.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.StatsViewBinding

/** The calendar's summary: average score, share of words won and number of days completed. */
class StatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = StatsViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(score: String, winPercent: String, completed: String) {
        binding.scoreValue.text = score
        binding.percentageValue.text = winPercent
        binding.completedValue.text = completed
    }
}
