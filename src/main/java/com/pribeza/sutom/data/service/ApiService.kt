/*
 * Declares the app's HTTP backend as a Retrofit interface. Retrofit generates the implementation
 * and turns each suspend method into one request, building its path, path parameters, query
 * parameters and JSON body from the annotations. Each call suspends until the response arrives.
 * For methods with a return type, the body is converted into the named data model. For
 * Unit-returning methods, the body is ignored. A non-2xx status surfaces as an exception thrown
 * from the call. Paths have no leading slash, so they are appended to the base URL set where
 * Retrofit is built. They mix v1, v2 and v3 prefixes, and most routes hang off a player id, with
 * battles and duels nested beneath it.
 */
package com.pribeza.sutom.data.service

import com.pribeza.sutom.data.model.AccountRecoveryRequestDataModel
import com.pribeza.sutom.data.model.BattleApiDataModel
import com.pribeza.sutom.data.model.BattleCreateRequestDataModel
import com.pribeza.sutom.data.model.BattleUpdateRequestDataModel
import com.pribeza.sutom.data.model.BattlesPaginatedApiDataModel
import com.pribeza.sutom.data.model.CreditApiDataModel
import com.pribeza.sutom.data.model.DailyWordApiDataModel
import com.pribeza.sutom.data.model.DailyWordStatsApiDataModel
import com.pribeza.sutom.data.model.DuelCreateRequestDataModel
import com.pribeza.sutom.data.model.DuelScoreRequestDataModel
import com.pribeza.sutom.data.model.DuelsPaginatedApiDataModel
import com.pribeza.sutom.data.model.NotifyRequest
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.PlayerRequestDataModel
import com.pribeza.sutom.data.model.PlayerSearchAPIDataModel
import com.pribeza.sutom.data.model.QuestLevelsDataModel
import com.pribeza.sutom.data.model.ScoreDataModel
import com.pribeza.sutom.data.model.UpdatePlayerDeviceIDDataModel
import com.pribeza.sutom.data.model.UpdatePlayerLevelDataModel
import com.pribeza.sutom.data.model.UpdatePlayerRequestDataModel
import com.pribeza.sutom.data.model.WordFeedbackApiDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.model.XPApiDataModel
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    // ========================================
    // Player Endpoints
    // ========================================

    @POST("v2/players")
    suspend fun postPlayer(
        @Body request: PlayerRequestDataModel
    ): PlayerApiDataModel

    /**
     * The id is inserted URL-encoded, so characters such as a slash cannot add extra path
     * segments.
     */
    @GET("v2/players/{playerId}")
    suspend fun getPlayer(@Path("playerId") playerId: String): PlayerApiDataModel

    /**
     * Three overloads share this PATCH route and differ only in body type. Kotlin picks one from
     * the static type of the request argument, and the converter serializes that model's fields,
     * so each variant sends a different body shape to the same URL.
     */
    @PATCH("v2/players/{playerId}")
    suspend fun updatePlayer(
        @Path("playerId") playerId: String,
        @Body request: UpdatePlayerRequestDataModel
    ): PlayerApiDataModel

    @PATCH("v2/players/{playerId}")
    suspend fun updatePlayer(
        @Path("playerId") playerId: String,
        @Body request: UpdatePlayerDeviceIDDataModel
    ): PlayerApiDataModel

    @PATCH("v2/players/{playerId}")
    suspend fun updatePlayer(
        @Path("playerId") playerId: String,
        @Body request: UpdatePlayerLevelDataModel
    ): PlayerApiDataModel

    /**
     * Returns Unit, so a successful status is all the caller learns and any response body is
     * discarded.
     */
    @POST("v2/players/recovery")
    suspend fun accountRecovery(
        @Body request: AccountRecoveryRequestDataModel
    )

    /**
     * Despite the get prefix, this issues a POST with the token carried in the path rather than
     * the body, and the response is decoded as a full player.
     */
    @POST("v2/players/recovery/{token}")
    suspend fun getPlayerWithRecoveryToken(
        @Path("token") token: String
    ): PlayerApiDataModel

    /**
     * Example: searchPlayers("ana", 2, 10) requests
     * v2/players/search?search=ana&page=2&pageSize=10, and the paging values are passed through
     * unchanged.
     */
    @GET("v2/players/search")
    suspend fun searchPlayers(
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): PlayerSearchAPIDataModel

    // ========================================
    // Daily Words Endpoints
    // ========================================

    @GET("v3/words/{language}/date/{date}")
    suspend fun getWordByDate(
        @Path("language") language: String,
        @Path("date") date: String
    ): DailyWordApiDataModel

    /**
     * Uses the same language and date path segments as getWordByDate plus a stats suffix. The date
     * string is sent exactly as given, so its format is up to the caller.
     */
    @GET("v3/words/{language}/date/{date}/stats")
    suspend fun getWordStatsByDate(
        @Path("language") language: String,
        @Path("date") date: String
    ): DailyWordStatsApiDataModel

    // ========================================
    // Battle Endpoints
    // ========================================

    @GET("v2/players/{playerId}/battles/ongoing")
    suspend fun getOnGoingBattles(@Path("playerId") playerId: String): List<BattleApiDataModel>

    /**
     * Unpaginated: the whole battle list is decoded into memory from one response, unlike
     * getBattlesPaginated.
     */
    @GET("v2/players/{playerId}/battles")
    suspend fun getBattles(@Path("playerId") playerId: String): List<BattleApiDataModel>

    /**
     * When the caller omits pageSize, Kotlin's default fills in 20 before Retrofit builds the
     * query, so page 3 yields ?page=3&pageSize=20.
     */
    @GET("v2/players/{playerId}/battles/paginated")
    suspend fun getBattlesPaginated(
        @Path("playerId") playerId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20
    ): BattlesPaginatedApiDataModel

    @GET("v2/players/{playerId}/battles/{battleId}")
    suspend fun getBattle(
        @Path("playerId") playerId: String,
        @Path("battleId") battleId: String
    ): BattleApiDataModel

    @POST("v2/players/{playerId}/battles")
    suspend fun createBattle(
        @Path("playerId") playerId: String,
        @Body request: BattleCreateRequestDataModel
    ): BattleApiDataModel

    /**
     * Returns nothing, so callers that need the updated battle have to fetch it again, for example
     * with getBattle.
     */
    @PATCH("v2/players/{playerId}/battles/{battleId}")
    suspend fun updateBattle(
        @Path("playerId") playerId: String,
        @Path("battleId") battleId: String,
        @Body request: BattleUpdateRequestDataModel
    )

    /**
     * Both ids are required because the battle is addressed under the player's path.
     */
    @DELETE("v2/players/{playerId}/battles/{battleId}")
    suspend fun deleteBattle(
        @Path("playerId") playerId: String,
        @Path("battleId") battleId: String
    )

    // ========================================
    // Duel Endpoints
    // ========================================

    @GET("v2/players/{playerId}/battles/{battleId}/duels")
    suspend fun getDuels(
        @Path("playerId") playerId: String,
        @Path("battleId") battleId: String
    ): List<BattleApiDataModel.DualApiDataModel>

    /**
     * Shares the page-size default of 20 with getBattlesPaginated. Duels are decoded as the nested
     * DualApiDataModel type.
     */
    @GET("v2/players/{playerId}/battles/{battleId}/duels/paginated")
    suspend fun getDuelsPaginated(
        @Path("playerId") playerId: String,
        @Path("battleId") battleId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20
    ): DuelsPaginatedApiDataModel

    /**
     * Three String ids appear in a row, so the argument order must be player, battle, duel;
     * swapping them still compiles but hits another URL.
     */
    @POST("v2/players/{playerId}/battles/{battleId}/duels/{duelId}/score")
    suspend fun sendDuelScore(
        @Path("playerId") playerId: String,
        @Path("battleId") battleId: String,
        @Path("duelId") duelId: String,
        @Body score: DuelScoreRequestDataModel
    )

    @GET("v2/players/{playerId}/battles/{battleId}/duels/{duelId}")
    suspend fun getDuel(
        @Path("playerId") playerId: String,
        @Path("battleId") battleId: String,
        @Path("duelId") duelId: String
    ): BattleApiDataModel.DualApiDataModel

    @POST("v2/players/{playerId}/battles/{battleId}/duels")
    suspend fun createDuel(
        @Path("playerId") playerId: String,
        @Path("battleId") battleId: String,
        @Body request: DuelCreateRequestDataModel
    ): BattleApiDataModel.DualApiDataModel

    @DELETE("v2/players/{playerId}/battles/{battleId}/duels/{duelId}")
    suspend fun deleteDuel(
        @Path("playerId") playerId: String,
        @Path("battleId") battleId: String,
        @Path("duelId") duelId: String
    )

    // ========================================
    // Credits Endpoints
    // ========================================

    @POST("v2/players/{playerId}/credits/add")
    suspend fun addCredits(
        @Path("playerId") playerId: String,
        @Body credit: CreditApiDataModel
    )

    /**
     * Takes the same CreditApiDataModel body as addCredits; only the final path segment selects
     * adding or consuming.
     */
    @POST("v2/players/{playerId}/credits/consume")
    suspend fun consumeCredits(
        @Path("playerId") playerId: String,
        @Body credit: CreditApiDataModel
    )

    // ========================================
    // XP Endpoints
    // ========================================

    @POST("v2/players/{playerId}/xp/add")
    suspend fun addXP(
        @Path("playerId") playerId: String,
        @Body xp: XPApiDataModel
    )

    /**
     * Named consume but targets the xp/remove route, with the same body type as addXP.
     */
    @POST("v2/players/{playerId}/xp/remove")
    suspend fun consumeXP(
        @Path("playerId") playerId: String,
        @Body xp: XPApiDataModel
    )

    // ========================================
    // Follow Endpoints
    // ========================================

    @GET("v2/players/{playerId}/friends/followers")
    suspend fun getFollowers(@Path("playerId") playerId: String): List<PlayerApiDataModel>


    @GET("v2/players/{playerId}/friends/following")
    suspend fun getFollowing(@Path("playerId") playerId: String): List<PlayerApiDataModel>


    /**
     * Both ids are Strings, so swapping currentPlayerId and playerId compiles but addresses a
     * different friend link. unfollowPlayer uses the identical path with DELETE.
     */
    @POST("v2/players/{currentPlayerId}/friends/{playerId}")
    suspend fun followPlayer(
        @Path("currentPlayerId") currentPlayerId: String,
        @Path("playerId") playerId: String
    )

    @DELETE("v2/players/{currentPlayerId}/friends/{playerId}")
    suspend fun unfollowPlayer(
        @Path("currentPlayerId") currentPlayerId: String,
        @Path("playerId") playerId: String
    )

    /**
     * Uses the v1 prefix and the query key lang, unlike the word endpoints, which put the language
     * in a path segment. pageSize defaults to 20 when omitted.
     */
    @GET("v1/levels/paginated")
    suspend fun getLevels(
        @Query("lang") lang: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20
    ): QuestLevelsDataModel

    // ========================================
    // Notify Players Endpoint
    // ========================================

    @POST("v2/players/{playerId}/notify")
    suspend fun notifyPlayers(
        @Path("playerId") playerId: String,
        @Body request: NotifyRequest
    )

    /**
     * Posts to the singular score path, while getPlayerScores reads from the plural scores path.
     */
    @POST("v2/players/{playerId}/score")
    suspend fun postWordScore(
        @Path("playerId") playerId: String,
        @Body score: WordScoreDataModel
    )

    /**
     * Unlike the other paginated calls, pageSize has no default here and must always be supplied.
     */
    @GET("v2/players/{playerId}/scores")
    suspend fun getPlayerScores(
        @Path("playerId") playerId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ScoreDataModel

    // ========================================
    // Daily Words Feedback Endpoints
    // ========================================
    /**
     * POST /v2/players/{playerId}/feedback
     * @param playerId The player's ID
     * @param feedback Feedback data sent to the backend
     */
    @POST("v2/players/{playerId}/feedback")
    suspend fun postDailyWordFeedback(
        @Path("playerId") playerId: String,
        @Body feedback: WordFeedbackApiDataModel
    )

    // ========================================
    // Matchmaking Endpoints
    // ========================================

    @POST("v2/players/{playerId}/battle-queue")
    suspend fun addToBattleQueue(@Path("playerId") playerId: String): Unit?
}
