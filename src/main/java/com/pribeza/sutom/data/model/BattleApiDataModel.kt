/*
 * Maps battles and their duels from server JSON to domain entities. Every field has a default, so
 * keys missing from a response leave empty strings, lists or zeros instead of failing. Each
 * toEntity path parses its date strings with parseApiDate, so one malformed or empty date makes
 * the whole conversion throw ParseException.
 */
package com.pribeza.sutom.data.model

import com.pribeza.sutom.domain.model.BattleEntity
import com.pribeza.sutom.domain.model.DuelsPaginatedEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A battle between friends, as the server sends it (dates in ISO 8601, UTC). */
data class BattleApiDataModel(
    val id: String = "",
    val name: String = "",
    val players: List<BattlePlayerApiDataModel> = emptyList(),
    val playerIds: List<String> = emptyList(),
    val duels: List<DualApiDataModel> = emptyList(),
    val creatorId: String = "",
    val nbDuels: Int = 0,
    val lastUpdate: String = "",
    val totalScores: List<PlayerTotalScoreApiDataModel> = emptyList(),
) {
    data class BattlePlayerApiDataModel(
        val id: String = "",
        val playerId: String = "",
        val name: String = "",
        val emoji: String? = null,
    )

    data class DualApiDataModel(
        val id: String = "",
        val word: String = "",
        val lang: String = "",
        val level: Int = 0,
        val finishedAt: String? = null,
        val lastUpdate: String = "",
        val scores: List<DualScoreApiDataModel> = emptyList(),
    ) {
        /**
         * finishedAt stays null for an unfinished duel; lastUpdate is always parsed, so its empty
         * default throws.
         */
        @Throws(ParseException::class)
        fun toEntity() = BattleEntity.DualEntity(
            id = id,
            word = word,
            lang = lang,
            level = level,
            finishedAt = finishedAt?.let { parseApiDate(it) },
            lastUpdate = parseApiDate(lastUpdate),
            scores = scores.map { it.toEntity() },
        )

        /**
         * The same duel as a paginated-list entity; each score drops its id and status, and time
         * is narrowed from Long to Int with toInt.
         */
        @Throws(ParseException::class)
        fun toDuelEntity() = DuelsPaginatedEntity.DuelEntity(
            id = id,
            word = word,
            lang = lang,
            level = level,
            scores = scores.map { DuelsPaginatedEntity.DuelEntity.DuelScoreEntity(it.score, it.grid, it.time.toInt(), it.playerId) },
            finishedAt = finishedAt?.let { parseApiDate(it) },
            lastUpdate = parseApiDate(lastUpdate),
        )
    }

    data class DualScoreApiDataModel(
        val id: String = "",
        val score: Int = 0,
        val time: Long = 0,
        val grid: String = "",
        val status: String = "",
        val playerId: String = "",
    ) {
        /**
         * Copies each field in order, keeping time as a Long.
         */
        fun toEntity() = BattleEntity.DualEntity.DualScoreEntity(id, score, time, grid, status, playerId)
    }

    data class PlayerTotalScoreApiDataModel(
        val playerId: String = "",
        val score: Int = 0,
        val time: Int = 0,
        val duelsWon: Int = 0,
    )

    /**
     * Converts nested players, duels and totals; a date error in any duel fails the whole battle.
     */
    @Throws(ParseException::class)
    fun toEntity() = BattleEntity(
        id = id,
        name = name,
        players = players.map { BattleEntity.BattlePlayerEntity(it.id, it.playerId, it.name, it.emoji) },
        playerIds = playerIds,
        duels = duels.map { it.toEntity() },
        creatorId = creatorId,
        nbDuels = nbDuels,
        lastUpdate = parseApiDate(lastUpdate),
        totalScores = totalScores.map { BattleEntity.PlayerTotalScoreEntity(it.playerId, it.score, it.time, it.duelsWon) },
    )

    companion object {
        private const val API_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        // A new formatter per call, since SimpleDateFormat keeps mutable state and must not be
        // shared across threads; UTC makes the literal Z suffix read as UTC time.
        @Throws(ParseException::class)
        fun parseApiDate(value: String): Date = SimpleDateFormat(API_DATE_PATTERN, Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(value)!!

        // Inverse of parseApiDate: writes milliseconds and a literal Z in UTC, so its output
        // parses back to the same instant.
        fun formatApiDate(date: Date): String = SimpleDateFormat(API_DATE_PATTERN, Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)
    }
}
