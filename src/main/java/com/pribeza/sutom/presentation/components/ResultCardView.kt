/*
 * Fills the end-of-game card: won picks green and the won text, lost picks red and the lost text.
 * The word becomes one coloured SquareTextView per character, rebuilt on each initItem call.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.intuit.sdp.R as SdpR
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.ResultCardViewBinding

/** The card shown at the end of a game: won or lost, and the word to find, one cell a letter. */
class ResultCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * win chooses colour and text; word is split into one cell per character.
     */
    data class ResultItem(val win: Boolean, val word: String)

    private val binding = ResultCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val resultTextView get() = binding.resultTextView
    private val wordLayout get() = binding.wordLayout

    fun initItem(resultItem: ResultItem) {
        val color = ContextCompat.getColor(context, if (resultItem.win) R.color.green else R.color.red)
        resultTextView.setText(if (resultItem.win) R.string.result_card_won else R.string.result_card_lost)
        // Card and cells share the same tint.
        binding.root.backgroundTintList = ColorStateList.valueOf(color)
        // Clearing first keeps a second call from appending to the previous word.
        wordLayout.removeAllViews()
        val margin = resources.getDimensionPixelSize(SdpR.dimen._2sdp)
        // One cell per character: "CHAT" gives four cells.
        resultItem.word.forEach { letter ->
            val cell = SquareTextView(context)
            cell.text = letter.toString()
            cell.setTextColor(ContextCompat.getColor(context, R.color.white))
            cell.setBackgroundResource(R.drawable.char_background)
            cell.backgroundTintList = ColorStateList.valueOf(color)
            // Equal widths across the row; SquareTextView makes each height match its width.
            cell.layoutParams = LinearLayoutCompat.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                setMargins(margin, margin, margin, margin)
            }
            wordLayout.addView(cell)
        }
    }
}
