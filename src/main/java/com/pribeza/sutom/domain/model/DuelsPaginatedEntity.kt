/*
 * Carries one page of duels and a total count, with each duel nesting its per-player scores, grids
 * and times.
 */
package com.pribeza.sutom.domain.model

import java.util.Date

data class DuelsPaginatedEntity(
    val duels: List<DuelEntity>,
    val total: Int,
    val page: Int
) {
    /**
     * A duel's finishedAt may be null, but lastUpdate is always set.
     */
    data class DuelEntity(
        val id: String,
        val word: String,
        val lang: String,
        val level: Int,
        val scores: List<DuelScoreEntity>,
        val finishedAt: Date?,
        val lastUpdate: Date
    ) {
        data class DuelScoreEntity(
            val score: Int,
            val grid: String,
            val time: Int,
            val playerId: String
        )
    }
}
