/*
 * Describes each kind of row a daily history list can show, each one tagged with an integer id
 * through the sealed base. Rows hold values already formatted for display, except the raw Date of
 * a day still to play.
 */
package com.pribeza.sutom.presentation.daily.model

import androidx.annotation.DrawableRes
import com.pribeza.sutom.presentation.components.StatsTileView
import java.util.Date

sealed class HistoryItem(open val id: Int) {
    data class TitleItem(
        override val id: Int,
        val subtitle : String? = null
    ): HistoryItem(id)

    data class StatsItem(
        override val id: Int,
        val score: String,
        val winPercent: String,
        val completed: String,
    ): HistoryItem(id)

    data class StatistcsItem(
        override val id: Int,
        val statistics: StatsTileView.StatsTile
    ): HistoryItem(id)

    /**
     * wordList holds JSON text that toCompletedGameUIModel decodes into a list of words.
     */
    data class CompletedItem(
        override val id: Int,
        val date: String,
        val time: String,
        val word: String,
        val wordList: String,
        val tries: String,
        @DrawableRes val iconRes: Int,
        val success: Boolean,
        val gameDuration: Long,
        val lang: String
    ): HistoryItem(id)

    data class ToCompleteItem(
        override val id: Int,
        val date: Date,
    ): HistoryItem(id)
}
