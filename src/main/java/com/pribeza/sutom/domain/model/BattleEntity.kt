/*
 * Models a battle between players: its roster, the duels in it and per-player running totals. A
 * top-level extension counts how many of those duels a given player has scored in.
 */
package com.pribeza.sutom.domain.model

import java.util.Date

data class BattleEntity(
    val id: String,
    val name: String,
    val players: List<BattlePlayerEntity>,
    val playerIds: List<String>,
    val duels: List<DualEntity>,
    val creatorId: String,
    val nbDuels: Int,
    val lastUpdate: Date,
    val totalScores: List<PlayerTotalScoreEntity>
) {

    data class BattlePlayerEntity(
        val id: String,
        val playerId: String,
        val name: String,
        val emoji: String?,
    ) {

        data class BattlePlayerScore(
            val score: Int,
            val time: Long,
            val status: Status,
            val wordDate: String
        ) {
            /**
             * Player scores use this enum for status, while DualScoreEntity keeps its status as a
             * plain String.
             */
            enum class Status {
                ONGOING, COMPLETED
            }
        }
    }

    data class DualEntity(
        val id: String,
        val word: String,
        val lang: String,
        val level: Int,
        val finishedAt: Date?,
        val lastUpdate: Date,
        val scores: List<DualScoreEntity>,
    ) {

        data class DualScoreEntity(
            val id: String,
            val score: Int,
            val time: Long,
            val grid: String,
            val status: String,
            val playerId: String
        )
    }

    /**
     * Aggregated per player across the battle's duels, keyed by playerId.
     */
    data class PlayerTotalScoreEntity(
        val playerId: String,
        val score: Int,
        val time: Int,
        val duelsWon: Int
    )

}

/**
 * A duel counts once if any of its scores has this playerId, even if several do, and the result is
 * 0 when there are no duels. For example, scores for players A and B in duel 1 and only B in duel
 * 2 give 1 for A.
 */
fun BattleEntity.getNbPlayedDuels(playerId: String): Int = this.duels.count {
    it.scores.any { score -> score.playerId == playerId }
}
