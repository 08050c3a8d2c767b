/*
 * Wraps one page of dated calendar scores, each with its grid, plus total and page index.
 */
package com.pribeza.sutom.domain.model

import java.util.Date

data class CalendarScoresPaginatedEntity(
    val items: List<CalendarScoresEntity>,
    val total: Int,
    val page: Int,
) {
    data class CalendarScoresEntity(
        val date: Date,
        val score: Int,
        val grid: String
    )
}
