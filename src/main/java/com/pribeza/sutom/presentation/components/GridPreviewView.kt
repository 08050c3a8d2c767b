/*
 * Draws a sample five-cell row so a style's colours can be previewed. Each cell gets the style
 * first and then its fixed letter and state.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.GridPreviewViewBinding
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State
import com.pribeza.sutom.presentation.components.SingleCharTextView.Style

/** The word SUTOM drawn in a style: two letters well placed, two misplaced and one absent. */
class GridPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = GridPreviewViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun init(style: Style) {
        with(binding) {
            // Cells and letters match by index: cell 0 gets S with CORRECT, and cell 3 gets O with
            // EMPTY. The list must stay at five entries to match the word's length.
            listOf(
                sChar to State.CORRECT,
                uChar to State.CORRECT,
                tChar to State.WRONG_PLACE,
                oChar to State.EMPTY,
                mChar to State.WRONG_PLACE,
            ).forEachIndexed { index, (cell, state) ->
                cell.setStyle(style)
                cell.setValue("SUTOM"[index].toString(), state)
            }
        }
    }
}
