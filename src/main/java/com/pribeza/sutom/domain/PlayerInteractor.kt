/*
 * Turns player repository calls into Result values, so most failures come back to the caller as
 * data rather than as thrown exceptions. updatePlayerStats reads the player and each language's
 * daily results in parallel, builds per-language Stats with getStats, packs them into one
 * semicolon-separated string and sends it with the player's profile fields. updateLevel rewrites
 * the two slots that belong to the current language inside the player's semicolon-separated level
 * string. The credit-spending methods hand the cost straight to creditRepository.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.ScoreDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.repository.CreditRepository
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.LanguageRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.PlayerRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import okhttp3.internal.format

class PlayerInteractor(
    internal val playerRepository: PlayerRepository,
    internal val dailyRepository: DailyRepository,
    private val calculateQuestAverageScoreUseCase: CalculateQuestAverageScoreUseCase,
    private val languageRepository: LanguageRepository,
    private val creditRepository: CreditRepository,
) {
    /**
     * runCatching catches any Throwable, while the try/catch wrappers below catch only Exception,
     * so an Error thrown by the repository escapes those but not this one.
     */
    suspend fun getOrCreatePlayerId(): Result<String> {
        return runCatching { playerRepository.getOrCreatePlayerId() }
    }

    suspend fun sendWordScore(wordScoreDataModel: WordScoreDataModel): Result<Unit> {
        return runCatching { playerRepository.sendWordScore(wordScoreDataModel) }
    }

    suspend fun getMe(isShouldRefreshCache: Boolean = false): Result<PlayerApiDataModel> {
        return runCatching { playerRepository.getMe(isShouldRefreshCache) }
    }

    suspend fun getMeAsFlow(isShouldRefreshCache: Boolean): Flow<Result<PlayerApiDataModel>> {
        // The repository flow is passed through PlayerInteractorGetMeAsFlowInlinedMapClosure and
        // then catch with PlayerInteractorGetMeAsFlowClosure3; a flow catch only sees exceptions
        // raised upstream of it, not in the collector.
        return PlayerInteractorGetMeAsFlowInlinedMapClosure(playerRepository.getMeAsFlow(isShouldRefreshCache))
            .catch(PlayerInteractorGetMeAsFlowClosure3())
    }

    suspend fun updatePlayerId(playerId: String): Result<Unit> {
        return try {
            Result.success(playerRepository.updatePlayerId(playerId))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    suspend fun updatePlayerStats(): Result<Unit> = coroutineScope {
        try {
            // All four fetches start at once inside this coroutineScope, so the method does not
            // return until each of them has finished or the scope has failed.
            val playerDef = async(block = PlayerInteractorUpdatePlayerStatsPlayerDefClosure2x1(this@PlayerInteractor))
            val frDef = async(block = PlayerInteractorUpdatePlayerStatsFrClosure2x1(this@PlayerInteractor))
            val enDef = async(block = PlayerInteractorUpdatePlayerStatsEnClosure2x1(this@PlayerInteractor))
            val esDef = async(block = PlayerInteractorUpdatePlayerStatsEsClosure2x1(this@PlayerInteractor))

            // Create Stats infos
            val frOrNull = frDef.await()
            // A null result for a language means no Stats for it. Every field of that language in
            // the string below then comes out as the text "null", except the win percentage, which
            // falls back to 0.
            val frStats = if (frOrNull != null) getStats(frOrNull) else null
            val enOrNull = enDef.await()
            val enStats = if (enOrNull != null) getStats(enOrNull) else null
            val esOrNull = esDef.await()
            val esStats = if (esOrNull != null) getStats(esOrNull) else null
            // Only French and English stats are sent; the remaining slots stay empty
            val stats =
                "${frStats?.triesAverage};" +
                        "${frStats?.nbPlayedGames};" +
                        "${((frStats?.winPercentage ?: 0F) * 100).toInt()};" +
                        "${frStats?.wonCount};" +
                        "${enStats?.triesAverage};" +
                        "${enStats?.nbPlayedGames};" +
                        "${((enStats?.winPercentage ?: 0F) * 100).toInt()};" +
                        "${enStats?.wonCount}" +
                        ";;;;"

            // Extract Player infos
            val player = playerDef.await()
            // return@coroutineScope leaves the whole scope at once with a failure when the player
            // or its name is null, so updatePlayerInformation is never called.
            val playerName = player?.name ?: return@coroutineScope Result.failure(RuntimeException("Player name cannot be null"))
            val playerEmail = player.email ?: ""
            val bio = player.bio ?: ""
            val profileEmoji = player.emoji
            playerRepository.updatePlayerInformation(playerName, playerEmail, bio, profileEmoji, stats)
            Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Passes null as the stats argument, so only the profile fields go to the repository here.
     * Stats are sent only by updatePlayerStats.
     */
    suspend fun updatePlayerInformation(name: String, email: String, bio: String, emoji: String?): Result<Unit> = coroutineScope {
        try {
            playerRepository.updatePlayerInformation(name, email, bio, emoji, null)
            Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * winPercentage is a fraction from 0 to 1. updatePlayerStats multiplies it by 100 and
     * truncates it to a whole number before sending.
     */
    data class Stats(
        val triesAverage: Float,
        val nbPlayedGames: Int,
        val winPercentage: Float,
        val wonCount: Int,
    )

    /**
     * Example: four results, three won with 2, 3 and 4 tries, give winPercentage 0.75,
     * triesAverage 3.0, nbPlayedGames 4 and wonCount 3.
     */
    private fun getStats(dailyResults: List<DailyResultLocalDataModel>): Stats {
        val wonList = dailyResults.filter { it.success }
        val nbWon = wonList.size
        val nbPlayed = dailyResults.size

        /**
         * The divisor is turned to Float so the division is not integer division. An empty list
         * gives 1f rather than dividing by zero.
         */
        val winPercentage = if (dailyResults.isNotEmpty()) nbWon / dailyResults.size.toFloat() else 1f
        /**
         * Only won games count toward the tries average. With no wins it is 0f, which avoids
         * dividing by zero.
         */
        val triesAverage = if (nbWon > 0) wonList.sumOf { it.tries }.toFloat() / nbWon.toFloat() else 0f
        return Stats(triesAverage = triesAverage, nbPlayedGames = nbPlayed, winPercentage = winPercentage, wonCount = nbWon)
    }

    suspend fun updatePlayerDeviceId(deviceId: String): Result<Unit> {
        return try {
            Result.success(playerRepository.updatePlayerDeviceId(deviceId))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    suspend fun searchPlayers(uri: String): Result<List<PlayerApiDataModel>> {
        return try {
            Result.success(playerRepository.searchPlayers(uri))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    suspend fun createPlayer(name: String): Result<PlayerApiDataModel> {
        return try {
            Result.success(playerRepository.createPlayer(name))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    suspend fun getProfile(playerId: String): Result<PlayerApiDataModel> {
        return try {
            Result.success(playerRepository.getProfile(playerId))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    suspend fun updateLocalProfileCredits(newCredits: Int): Result<Unit> {
        return try {
            playerRepository.updateLocalProfileCredits(newCredits)
            Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * offset and pageSize are passed through unchanged, and pageSize defaults to 20 when the
     * caller leaves it out.
     */
    suspend fun getScores(playerId: String, offset: Int, pageSize: Int = 20): Result<ScoreDataModel> {
        return try {
            Result.success(playerRepository.getScores(playerId, offset, pageSize))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    suspend fun updatePlayerDeviceToken(deviceToken: String): Result<Unit> {
        return try {
            Result.success(playerRepository.updatePlayerDeviceToken(deviceToken))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    suspend fun updateAdStatus(status: Boolean): Result<Unit> {
        return runCatching { playerRepository.updatePlayerAdStatus(status) }
    }

    /**
     * Any Throwable, including a failed getMe through getOrThrow, is caught below, and the
     * function returns Unit, so callers never see an exception from it.
     */
    suspend fun updateLevel(tries: Int) {
        try {
            val player = getMe().getOrThrow()
            // If the language repository returns null, the level is written to the French slots.
            val sutomLanguage = languageRepository.getLanguage() ?: SutomLanguage.FRENCH
            // Each language owns a pair of slots in the level list: tries at index and quest score
            // at index + 1. French uses 0 and 1, English 2 and 3, Spanish 4 and 5.
            val index = when (sutomLanguage) {
                SutomLanguage.ENGLISH -> 2
                SutomLanguage.SPANISH -> 4
                else -> 0
            }

            val dailyQuestScore = calculateQuestAverageScoreUseCase(sutomLanguage).getOrDefault(0f)
            // A stored level is reused only if it is non-blank and splits into at least six parts.
            // A shorter or missing level is replaced with six zeros, which drops any other
            // language's values it held.
            val levels = player.level?.let { level ->
                if (level.isNotBlank() && level.split(";").size >= 6) {
                    level.split(";").toMutableList().apply {
                        set(index, tries.toString())
                        set(index + 1, format("%.3f", dailyQuestScore))
                    }
                } else {
                    // Example: English, 4 tries and a quest score of 2.5 on an invalid level give
                    // "0;0;4;2.500;0;0". On a stored "5;1.200;0;0;0;0" the same call gives
                    // "5;1.200;4;2.500;0;0".
                    mutableListOf("0", "0", "0", "0", "0", "0").apply {
                        set(index, tries.toString())
                        set(index + 1, format("%.3f", dailyQuestScore))
                    }
                }
            } ?: mutableListOf("0", "0", "0", "0", "0", "0").apply {
                set(index, tries.toString())
                set(index + 1, format("%.3f", dailyQuestScore))
            }
            val finalLevel = levels.joinToString(";")
            playerRepository.updatePlayerLevel(finalLevel)
            Result.success(Unit)
        } catch (exception: Throwable) {
            Result.failure<Unit>(exception)
        }

    }

    // The credits side of the shop's credits-for-XP swaps: the swap's cost in credits is spent
    // (CreditRepositoryImpl.InsufficientCreditsException when the player has too few).
    suspend fun addWaitingLuckyGrid(creditsCost: Int) = creditRepository.consumeCredits(creditsCost)

    /**
     * Spends credits exactly as addWaitingLuckyGrid does. Only the creditsCost the caller passes
     * changes what is consumed, not which of these methods is called.
     */
    suspend fun addWaitingStandardGrid(creditsCost: Int) = creditRepository.consumeCredits(creditsCost)

    /**
     * Same credit spend as the other addWaiting methods, with the same exception when credits are
     * short.
     */
    suspend fun addWaitingWords(creditsCost: Int) = creditRepository.consumeCredits(creditsCost)

    /**
     * Same credit spend as the other addWaiting methods. Nothing here records a streak; only
     * creditsCost is consumed.
     */
    suspend fun addWaitingStreak(creditsCost: Int) = creditRepository.consumeCredits(creditsCost)
}
