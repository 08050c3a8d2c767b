/*
 * Declares the suspend operations for battles and the duels inside them. Each call is scoped by a
 * player id and, for duels, also by a battle id. It covers listing, paged listing, creating,
 * reading, renaming and deleting, plus queueing a player and sending a duel score. A separate pair
 * saves and reads a GameState per SutomLanguage. All members must be called from a coroutine.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.domain.model.BattleEntity
import com.pribeza.sutom.domain.model.BattlePaginatedEntity
import com.pribeza.sutom.domain.model.DuelsPaginatedEntity
import com.pribeza.sutom.presentation.daily.model.GameState

import java.text.ParseException

interface BattleRepository {

    @Throws(ParseException::class)
    suspend fun getBattles(playerId: String): List<BattleEntity>

    @Throws(ParseException::class)
    suspend fun getOnGoingBattles(playerId: String): List<BattleEntity>

    @Throws(ParseException::class)
    suspend fun createBattle(
        playerId: String,
        words: List<String>,
        language: String
    ): BattleEntity

    @Throws(ParseException::class)
    suspend fun getBattle(
        playerId: String,
        battleId: String
    ): BattleEntity

    suspend fun deleteBattle(
        playerId: String,
        battleId: String
    )

    @Throws(ParseException::class)
    suspend fun getDuels(
        playerId: String,
        battleId: String
    ): List<BattleEntity.DualEntity>

    /**
     * Creates a duel inside an existing battle against opponentId for one word and attempt limit,
     * returning it as BattleEntity.DualEntity.
     */
    @Throws(ParseException::class)
    suspend fun createDuel(
        playerId: String,
        battleId: String,
        opponentId: String,
        word: String,
        maxAttempts: Int
    ): BattleEntity.DualEntity

    @Throws(ParseException::class)
    suspend fun getDuel(
        playerId: String,
        battleId: String,
        duelId: String
    ): BattleEntity.DualEntity

    suspend fun deleteDuel(
        playerId: String,
        battleId: String,
        duelId: String
    )

    suspend fun updateBattle(
        playerId: String,
        battleId: String,
        name: String
    )

    suspend fun addToBattleQueue(playerId: String)

    /**
     * Takes a nullable GameState together with the language it belongs to; getDuelState reads back
     * by the same language and can return null.
     */
    suspend fun saveDuelState(
        state: GameState?,
        language: LanguageRepositoryImpl.SutomLanguage
    )

    suspend fun getDuelState(language: LanguageRepositoryImpl.SutomLanguage): GameState?

    suspend fun sendDuelScore(
        playerId: String,
        battleId: String,
        duelId: String,
        score: Int,
        word: String,
        time: Long,
        result: String
    )

    /**
     * Paged variant of getDuels, returning one page as a DuelsPaginatedEntity rather than a full
     * list.
     */
    @Throws(ParseException::class)
    suspend fun getDuelsPaginated(
        playerId: String,
        battleId: String,
        page: Int
    ): DuelsPaginatedEntity

    @Throws(ParseException::class)
    suspend fun getBattlesPaginated(playerId: String, page: Int): BattlePaginatedEntity
}
