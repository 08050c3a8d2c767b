/*
 * Keeps the player's profile and daily results in step between a remote API, a local player store
 * and a DAO of daily results. Most methods log a Crashlytics breadcrumb, call the API, then write
 * the returned player locally after copying in the email kept by the local store, so a server
 * response does not replace that email. getOrCreatePlayerId supplies the id for most remote writes
 * and registers a new random UUID when no player is stored. Some methods switch to the IO
 * dispatcher, while others run on the caller's context.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.local.DailyResultDao
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.AccountRecoveryRequestDataModel
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.PlayerRequestDataModel
import com.pribeza.sutom.data.model.ScoreDataModel
import com.pribeza.sutom.data.model.UpdatePlayerDeviceIDDataModel
import com.pribeza.sutom.data.model.UpdatePlayerLevelDataModel
import com.pribeza.sutom.data.model.UpdatePlayerRequestDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.parseToDate
import com.pribeza.sutom.data.service.ApiService
import com.pribeza.sutom.utils.WordUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

class PlayerRepositoryImpl(
    private val apiService: ApiService,
    internal val localDataSource: LocalDataSource,
    private val dailyResultDao: DailyResultDao
) : PlayerRepository {
    /**
     * Returns the stored player's id when there is one. Otherwise it posts a player with a fresh
     * random UUID, stores the server's response with the local email, and returns the id the
     * server gave back. Later calls then find the stored player and make no network request.
     */
    override suspend fun getOrCreatePlayerId(): String = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("getOrCreatePlayerId")
        localDataSource.getPlayer()
            ?.playerId
            ?: createPlayer(UUID.randomUUID().toString()).also {
                localDataSource.setPlayer(it.copy(email = localDataSource.getPlayerEmail()))
            }.playerId
    }

    override suspend fun createPlayer(id: String): PlayerApiDataModel = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("createPlayer")
        apiService.postPlayer(request = PlayerRequestDataModel(playerId = id))
    }

    override suspend fun getProfile(
        playerId: String
    ): PlayerApiDataModel = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("getProfile")
        apiService.getPlayer(playerId = playerId)
    }

    /**
     * Replaces the stored player with the given one, keeping the locally stored email instead of
     * the one on the argument.
     */
    override suspend fun updateLocaleProfile(player: PlayerApiDataModel) =
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("updateLocaleProfile")

            localDataSource.setPlayer(player.copy(email = localDataSource.getPlayerEmail()))
        }

    override suspend fun clearLocalScores() {
        dailyResultDao.deleteAll()
    }

    /**
     * Local-only change with nothing sent to the API. When no player is stored, the null-safe
     * chain hands null to setPlayer.
     */
    override suspend fun updateLocalProfileCredits(credits: Int) {
        FirebaseCrashlytics.getInstance().log("updateLocalProfileCredits")
        localDataSource.setPlayer(
            localDataSource.getPlayer()?.copy(credits = credits)
                ?.copy(email = localDataSource.getPlayerEmail())
        )

    }

    override suspend fun updateLocalProfileXP(xp: Int) {
        FirebaseCrashlytics.getInstance().log("updateLocalProfileXP")
        localDataSource.setPlayer(
            localDataSource.getPlayer()?.copy(xp = xp)
                ?.copy(email = localDataSource.getPlayerEmail())
        )
    }

    override suspend fun getScores(
        playerId: String,
        page: Int,
        pageSize: Int
    ): ScoreDataModel {
        return withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("getScores")

            apiService.getPlayerScores(
                playerId = playerId,
                page = page,
                pageSize = pageSize
            )
        }
    }

    /**
     * Changes only the local copy of the player; the server is not told about the new token here.
     */
    override suspend fun updatePlayerDeviceToken(deviceToken: String) {
        FirebaseCrashlytics.getInstance().log("updatePlayerDeviceToken")
        localDataSource.setPlayer(
            localDataSource.getPlayer()?.copy(deviceToken = deviceToken)
                ?.copy(email = localDataSource.getPlayerEmail())
        )
    }

    /**
     * Returns without a request when no player is stored. Otherwise the server's updated player,
     * not a local edit, becomes the stored copy.
     */
    override suspend fun updatePlayerAdStatus(adEnabled: Boolean) {
        val player = localDataSource.getPlayer() ?: return

        localDataSource.setPlayer(
            apiService.updatePlayer(
                playerId = player.playerId,
                request = UpdatePlayerRequestDataModel(enableAds = adEnabled)
            ).copy(email = localDataSource.getPlayerEmail())
        )
    }


    /**
     * The local row for the word decides what happens. With no row, the score is posted and
     * nothing is recorded. With a row not yet uploaded, the score is posted and the row is then
     * marked. With a row already uploaded, nothing is sent.
     */
    override suspend fun sendWordScore(wordScore: WordScoreDataModel) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("sendWordScore")
            val score = dailyResultDao.findDailyResultByWordId(wordScore.wordId)
            if (score == null) {
                // Prefers the stored id and falls back to getOrCreatePlayerId, which may register
                // a new player.
                val playerId = localDataSource.getPlayerId()
                    ?: getOrCreatePlayerId()
                apiService.postWordScore(
                    playerId = playerId,
                    score = wordScore
                )
            } else if (!score.uploaded) {
                val playerId = localDataSource.getPlayerId()
                    ?: getOrCreatePlayerId()
                apiService.postWordScore(
                    playerId = playerId,
                    score = wordScore
                )
                // Runs only after postWordScore returns, so a post that throws leaves uploaded
                // false and a later call posts the score again.
                dailyResultDao.update(score.copy(uploaded = true))
            }
        }

    }

    /**
     * Rebuilds a local daily-result row from a score fetched from the server. It does nothing when
     * the word text is null or when the grid maps to no attempts.
     */
    override suspend fun saveScoreLocally(score: ScoreDataModel.Score) {

        if (score.word.word == null) return

        val listOfWords = WordUtils.mapGridToWordList(
            grid = score.grid,
            wordToGuess = score.word.word
        ).map { it.copy(animate = false) }

        if (listOfWords.isEmpty()) return

        // Throws if parseToDate returns null, so wordDate must be in a format it accepts.
        val date = score.wordDate.parseToDate()!!.time
        val listOfWordsJson = Gson().toJson(listOfWords)

        // maxTries is fixed at 6, and success is true only when status is exactly "WON". uploaded
        // is true because the data came from the server, so sendWordScore will not post this word
        // again.
        val scoreDataModel = DailyResultLocalDataModel(
            tries = score.score,
            maxTries = 6,
            word = score.word.word,
            attempts = listOfWordsJson,
            success = score.status == "WON",
            wordServerId = score.word.id,
            resultDate = date,
            timeSpent = score.time,
            uploaded = true,
            lang = score.word.lang
        )

        dailyResultDao.insert(scoreDataModel)
    }

    override suspend fun getMe(forceScoreRefresh: Boolean): PlayerApiDataModel =
        withContext(Dispatchers.IO, PlayerRepositoryImplGetMeClosure2(forceScoreRefresh, this))

    /**
     * Refreshes from the server only when no player is stored or a refresh is forced. The fetched
     * player reaches the caller through the local store's flow, not through getRemoteMe's return
     * value.
     */
    override suspend fun getMeAsFlow(forceScoreRefresh: Boolean): Flow<PlayerApiDataModel> {
        FirebaseCrashlytics.getInstance().log("getMeAsFlow")
        if (localDataSource.getPlayer() == null || forceScoreRefresh) {
            getRemoteMe()
        }

        return localDataSource.getPlayerAsFlow()
    }

    /**
     * Fetches the other player before changing anything. If getPlayer throws, neither the stored
     * player nor the stored id changes. The player is saved before the new id is recorded.
     */
    override suspend fun updatePlayerId(id: String) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("updatePlayerId")
            localDataSource.setPlayer(
                apiService.getPlayer(playerId = id).copy(
                    email = localDataSource.getPlayerEmail()
                )
            )
            localDataSource.setPlayerId(id)
        }
    }

    /**
     * Fetches the current player and stores it with the local email.
     */
    internal suspend fun getRemoteMe(): PlayerApiDataModel {
        FirebaseCrashlytics.getInstance().log("getRemoteMe")
        val playerId = getOrCreatePlayerId()
        val player = try {
            apiService.getPlayer(playerId)
        } catch (ex: HttpException) {

            // Unknown on the server: register the player, then fetch it again
            if (ex.code() == 404) {
                apiService.postPlayer(request = PlayerRequestDataModel(playerId = playerId))
                apiService.getPlayer(playerId)
            } else {
                throw ex
            }
        }

        localDataSource.setPlayer(
            player.copy(email = localDataSource.getPlayerEmail())
        )
        return player
    }

    /**
     * The stored copy takes the new email directly, because the local email is only updated
     * afterwards. That later update is what makes subsequent copy(email = ...) calls use the new
     * value.
     */
    override suspend fun updatePlayerInformation(
        name: String,
        email: String,
        bio: String,
        emoji: String?,
        stats: String?
    ) {
        FirebaseCrashlytics.getInstance().log("updatePlayerInformation")
        val playerId = getOrCreatePlayerId()
        localDataSource.setPlayer(
            apiService.updatePlayer(
                playerId = playerId,
                request = UpdatePlayerRequestDataModel(
                    name = name,
                    email = email,
                    bio = bio,
                    emoji = emoji,
                    stats = stats
                )
            ).copy(email = email)
        )
        localDataSource.setPlayerEmail(email)
    }

    /**
     * Same pattern as updatePlayerLevel: the server's response becomes the stored player with the
     * local email.
     */
    override suspend fun updatePlayerDeviceId(deviceId: String) {
        FirebaseCrashlytics.getInstance().log("updatePlayerDeviceId")
        val playerId = getOrCreatePlayerId()
        localDataSource.setPlayer(
            apiService.updatePlayer(
                playerId = playerId,
                request = UpdatePlayerDeviceIDDataModel(deviceId = deviceId)
            ).copy(email = localDataSource.getPlayerEmail())
        )
    }

    /**
     * Returns only the first page of at most 20 matches, with no paging beyond it.
     */
    override suspend fun searchPlayers(query: String): List<PlayerApiDataModel> {
        FirebaseCrashlytics.getInstance().log("searchPlayers")
        val response = apiService.searchPlayers(search = query, page = 0, pageSize = 20)
        return response.items
    }

    override suspend fun accountRecovery(email: String) {
        FirebaseCrashlytics.getInstance().log("accountRecovery")
        // Sends the email with the client fixed to "android"; nothing is stored locally.
        apiService.accountRecovery(
            AccountRecoveryRequestDataModel(
                email = email,
                client = "android"
            )
        )
    }

    /**
     * Returns the player without storing it, so the caller decides whether to adopt it.
     */
    override suspend fun getPlayerWithRecoveryToken(token: String): PlayerApiDataModel {
        FirebaseCrashlytics.getInstance().log("getPlayerWithRecoveryToken")
        return apiService.getPlayerWithRecoveryToken(token = token)
    }

    override suspend fun updatePlayerLevel(level: String) {
        FirebaseCrashlytics.getInstance().log("updatePlayerLevel")
        val playerId = getOrCreatePlayerId()
        localDataSource.setPlayer(
            apiService.updatePlayer(
                playerId = playerId,
                request = UpdatePlayerLevelDataModel(
                    level = level
                )
            ).copy(email = localDataSource.getPlayerEmail())
        )
    }
}
