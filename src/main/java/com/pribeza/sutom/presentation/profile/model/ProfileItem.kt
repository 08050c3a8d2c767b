/*
 * Converts profile list items into the UI models that the history and statistics views display,
 * with one extension function for each item variant.
 */
package com.pribeza.sutom.presentation.profile.model

import android.content.Context
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.HistoryCompletedItemView
import com.pribeza.sutom.presentation.components.HistoryToCompleteItemView
import com.pribeza.sutom.presentation.components.HorizontalStatsTileView
import com.pribeza.sutom.presentation.components.StatsCardView

/**
 * Arguments are passed by position, so their order must match the constructor's parameter order;
 * reordering either side could silently swap values of the same type.
 */
fun ProfileListItem.CompletedItem.toCompletedGameUIModel(): HistoryCompletedItemView.CompletedGameUIModel =
    HistoryCompletedItemView.CompletedGameUIModel(
        this.date,
        this.time,
        this.word,
        this.wordList,
        this.tries,
        this.iconRes,
        this.success,
        this.gameDuration,
    )

/**
 * Only the date is carried over into the to-complete model.
 */
fun ProfileListItem.ToCompleteItem.toHistoryToCompleteUIModel(): HistoryToCompleteItemView.HistoryToCompleteUIModel =
    HistoryToCompleteItemView.HistoryToCompleteUIModel(this.date)

/**
 * The Context resolves localized titles from string resources; the four stats go to StatsTile by
 * position, in the order average, played, won percentage, won.
 */
fun ProfileListItem.StatisticsItem.toStatsTile(context: Context): HorizontalStatsTileView.StatsTile =
    HorizontalStatsTileView.StatsTile(
        StatsCardView.StatsItem(
            context.getString(R.string.statistics_tile_average_title),
            this.triesAverage
        ),
        StatsCardView.StatsItem(
            context.getString(R.string.statistics_tile_played_title),
            this.gamesPlayed
        ),
        StatsCardView.StatsItem(
            context.getString(R.string.statistics_tile_won_percentage_title),
            this.gamesWonPercentage
        ),
        StatsCardView.StatsItem(
            context.getString(R.string.statistics_tile_won_title),
            this.gamesWon
        ),
    )
