/*
 * Adapts battle and duel operations to the remote API and keeps the in-progress duel game state in
 * local storage. Remote methods pass the caller's token straight to ApiService, wrap arguments
 * into request data models where the endpoint takes a body, and map responses to domain entities
 * with toEntity. Every method but getDuelState first logs its own name to Crashlytics as a
 * breadcrumb, so a crash report shows the last repository call made. Saved duel state is keyed by
 * the language's key, so each language holds its own saved duel.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.BattleCreateRequestDataModel
import com.pribeza.sutom.data.model.BattleUpdateRequestDataModel
import com.pribeza.sutom.data.model.DuelCreateRequestDataModel
import com.pribeza.sutom.data.model.DuelScoreRequestDataModel
import com.pribeza.sutom.data.service.ApiService
import com.pribeza.sutom.domain.model.BattleEntity
import com.pribeza.sutom.domain.model.BattlePaginatedEntity
import com.pribeza.sutom.domain.model.DuelsPaginatedEntity
import com.pribeza.sutom.presentation.daily.model.GameState

class BattleRepositoryImpl(
    private val apiService: ApiService,
    private val localDataSource: LocalDataSource
) : BattleRepository {

    override suspend fun createBattle(
        token: String,
        playerIds: List<String>,
        mode: String
    ): BattleEntity {
        // The breadcrumb is logged before the network call, so it is recorded even when the call
        // throws; exceptions from ApiService are not caught here and reach the caller.
        FirebaseCrashlytics.getInstance().log("createBattle")
        val request = BattleCreateRequestDataModel(playerIds, mode)
        return apiService.createBattle(token, request).toEntity()
    }

    override suspend fun getBattles(token: String): List<BattleEntity> {
        FirebaseCrashlytics.getInstance().log("getBattles")
        // Each item of the response list is converted in order, so an empty response gives an
        // empty list.
        return apiService.getBattles(token).map { it.toEntity() }
    }

    override suspend fun getBattle(token: String, battleId: String): BattleEntity {
        FirebaseCrashlytics.getInstance().log("getBattle")
        return apiService.getBattle(token, battleId).toEntity()
    }

    override suspend fun updateBattle(token: String, battleId: String, state: String) {
        FirebaseCrashlytics.getInstance().log("updateBattle")
        // Only the state string goes in the request body, and no result is returned or read here.
        apiService.updateBattle(token, battleId, BattleUpdateRequestDataModel(state))
    }

    override suspend fun deleteBattle(token: String, battleId: String) {
        FirebaseCrashlytics.getInstance().log("deleteBattle")
        apiService.deleteBattle(token, battleId)
    }

    override suspend fun getOnGoingBattles(token: String): List<BattleEntity> {
        FirebaseCrashlytics.getInstance().log("getOnGoingBattles")
        return apiService.getOnGoingBattles(token).map { it.toEntity() }
    }

    override suspend fun createDuel(
        token: String,
        battleId: String,
        opponentId: String,
        word: String,
        maxAttempts: Int
    ): BattleEntity.DualEntity {
        FirebaseCrashlytics.getInstance().log("createDuel")
        // The data model is built by position from opponentId, word and maxAttempts; opponentId
        // and word are both strings, so swapping their order on either side would compile and
        // silently send wrong values.
        val completeRequest = DuelCreateRequestDataModel(
            opponentId,
            word,
            maxAttempts
        )
        return apiService.createDuel(token, battleId, completeRequest).toEntity()
    }

    override suspend fun getDuels(
        token: String,
        battleId: String
    ): List<BattleEntity.DualEntity> {
        FirebaseCrashlytics.getInstance().log("getDuels")
        return apiService.getDuels(token, battleId).map { it.toEntity() }
    }

    override suspend fun getDuel(
        token: String,
        battleId: String,
        duelId: String
    ): BattleEntity.DualEntity {
        FirebaseCrashlytics.getInstance().log("getDuel")
        return apiService.getDuel(token, battleId, duelId).toEntity()
    }

    override suspend fun deleteDuel(token: String, battleId: String, duelId: String) {
        FirebaseCrashlytics.getInstance().log("deleteDuel")
        apiService.deleteDuel(token, battleId, duelId)
    }

    override suspend fun sendDuelScore(
        token: String,
        battleId: String,
        duelId: String,
        score: Int,
        word: String,
        timeMillis: Long,
        grid: String
    ) {
        FirebaseCrashlytics.getInstance().log("sendDuelScore")
        // Built by position as score, word, timeMillis, grid; keep this order in step with the
        // data model's constructor.
        val request = DuelScoreRequestDataModel(
            score,
            word,
            timeMillis,
            grid
        )
        apiService.sendDuelScore(
            token,
            battleId,
            duelId,
            request
        )
    }

    override suspend fun addToBattleQueue(token: String) {
        FirebaseCrashlytics.getInstance().log("addToBattleQueue")
        // Only the token is sent and no result is returned.
        apiService.addToBattleQueue(token)
    }

    override suspend fun getBattlesPaginated(token: String, page: Int): BattlePaginatedEntity {
        FirebaseCrashlytics.getInstance().log("getBattlesPaginated")
        // The page number is passed through unchanged, with no range check here.
        return apiService.getBattlesPaginated(token, page).toEntity()
    }

    override suspend fun getDuelsPaginated(
        token: String,
        battleId: String,
        page: Int
    ): DuelsPaginatedEntity {
        FirebaseCrashlytics.getInstance().log("getDuelsPaginated")
        return apiService.getDuelsPaginated(token, battleId, page).toEntity()
    }

    override suspend fun saveDuelState(gameState: GameState?, language: LanguageRepositoryImpl.SutomLanguage) {
        FirebaseCrashlytics.getInstance().log("saveDuelState")
        // The safe call turns a null gameState into a null value stored under the language key;
        // otherwise the state's toString text is stored.
        localDataSource.setDuelGameState(gameState?.toString(), language.key)
    }

    override suspend fun getDuelState(language: LanguageRepositoryImpl.SutomLanguage): GameState? {
        // When nothing is stored for this language, the method returns null at once, before any
        // parsing.
        val state = localDataSource.getDuelGameState(language.key) ?: return null
        // A stored state that cannot be parsed is treated as absent
        return try {
            val gson = Gson()
            // Gson fills a GameState from the stored text by reflection; empty text yields null
            // rather than an exception.
            gson.fromJson(state, GameState::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
