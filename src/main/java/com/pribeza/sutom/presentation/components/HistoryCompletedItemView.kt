/*
 * Shows a finished game with its parent's row layout, passing on only the fields that row can
 * display.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes

/** A finished game of a history list, shown like [HistoryItemView]. */
class HistoryCompletedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HistoryItemView(context, attrs) {

    data class CompletedGameUIModel(
        val date: String,
        val time: String,
        val word: String,
        val wordList: List<MotusWord>,
        val tries: String,
        @DrawableRes val iconRes: Int,
        val success: Boolean,
        val gameDuration: Long,
    )

    fun initItem(model: CompletedGameUIModel) {
        /**
         * wordList and gameDuration are dropped here. The other six fields map one to one onto
         * HistoryItem.
         */
        initItem(HistoryItem(model.date, model.time, model.word, model.tries, model.iconRes, model.success))
    }
}
