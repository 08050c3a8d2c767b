/*
 * Holds parcelable copies of a battle, its players, running totals and duels, built from the
 * domain BattleEntity so they can be written to a Parcel. BattleEntity.toNav copies scalar fields
 * across, maps each nested list element by element, and reduces the battle's duels to one current
 * duel for a given player, converted through the separate duel extension. Each call builds new
 * objects and shares no state.
 */
package com.pribeza.sutom.presentation.battles.model

import android.os.Parcelable
import com.pribeza.sutom.domain.model.BattleEntity
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class BattleNav(
    val id: String,
    val name: String,
    val players: List<BattlePlayerNav>,
    val playerIds: List<String>,
    val creatorId: String,
    val currentDuel: DuelNav?,
    val nbDuels: Int,
    val totalScores: List<PlayerTotalScoreNav>
) : Parcelable {

    @Parcelize
    data class PlayerTotalScoreNav(
        val playerId: String,
        val score: Int,
        val time: Long,
        val duelsWon: Int
    ) : Parcelable

    @Parcelize
    data class BattlePlayerNav(
        val id: String,
        val playerId: String,
        val name: String,
        val initials: String,
    ) : Parcelable

    @Parcelize
    data class DuelNav(
        val id: String,
        val word: String,
        val lang: String,
        val level: Int,
        val finishedAt: Date?,
        val lastUpdate: Date,
        val scores: List<DuelScoreNav>,
    ) : Parcelable {

        @Parcelize
        data class DuelScoreNav(
            val id: String,
            val score: Int,
            val time: Long,
            val grid: String,
            val status: String,
            val playerId: String,
        ) : Parcelable
    }
}

/**
 * Example: with duels [A scored by p1, B scored by p2] and currentPlayerId p1, A is skipped and B
 * becomes currentDuel; if every duel has a score from p1, or there are no duels, currentDuel is
 * null.
 */
fun BattleEntity.toNav(currentPlayerId: String): BattleNav {
    return BattleNav(
        id = this.id,
        creatorId = this.creatorId,
        name = this.name,
        players = this.players.map {
            BattleNav.BattlePlayerNav(
                id = it.id,
                playerId = it.playerId,
                name = it.name,
                initials = it.emoji.orEmpty(),
            )
        },
        playerIds = this.playerIds,
        nbDuels = this.nbDuels,
        totalScores = this.totalScores.map {
            BattleNav.PlayerTotalScoreNav(
                playerId = it.playerId,
                score = it.score,
                time = it.time.toLong(),
                duelsWon = it.duelsWon,
            )
        },
        // First duel the current player has not yet played
        currentDuel = this.duels.firstOrNull { duel ->
            duel.scores.none { it.playerId == currentPlayerId }
        }?.toNav(),
    )
}

/**
 * Score order and count match the entity's list one-to-one.
 */
fun BattleEntity.DualEntity.toNav(): BattleNav.DuelNav {
    return BattleNav.DuelNav(
        id = this.id,
        word = this.word,
        lang = this.lang,
        level = this.level,
        finishedAt = this.finishedAt,
        lastUpdate = this.lastUpdate,
        scores = this.scores.map { score ->
            BattleNav.DuelNav.DuelScoreNav(
                id = score.id,
                score = score.score,
                time = score.time,
                grid = score.grid,
                status = score.status,
                playerId = score.playerId,
            )
        },
    )
}
