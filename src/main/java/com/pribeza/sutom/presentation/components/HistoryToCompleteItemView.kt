/*
 * Shows a day still to play: the date formatted by formatDateMonth and a fixed label where a
 * played row has its word.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.HistoryToCompleteItemViewBinding
import com.pribeza.sutom.utils.formatDateMonth
import java.util.Date

/** A day of a history list that is still to be played. */
class HistoryToCompleteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    data class HistoryToCompleteUIModel(val date: Date)

    private val binding = HistoryToCompleteItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the date varies between rows, and every row gets the same label resource.
     */
    fun initItem(model: HistoryToCompleteUIModel) {
        binding.dateTextView.text = model.date.formatDateMonth()
        binding.wordTextView.setText(R.string.history_to_complete)
    }

    /**
     * Works like the played rows' divider, so both row types can sit in one list.
     */
    fun showDivider(show: Boolean) {
        binding.divider.isVisible = show
    }
}
