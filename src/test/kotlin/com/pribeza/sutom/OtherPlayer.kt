package com.pribeza.sutom

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pribeza.sutom.data.local.LocalDataSource
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext

/** Another player of the game server's stand-in, acting through the server's API as their own app would. */
class OtherPlayer(val playerId: String, val name: String) {

    companion object {
        /** The app's own player, once the app has created it on the server, named [name] there. */
        fun me(name: String): OtherPlayer {
            var id: String? = null
            // The app creates its player in the background, so the id is polled from local storage
            // until it appears.
            AppDriver.waitUntil("the app's player") { id = runBlocking { GlobalContext.get().get<LocalDataSource>().getPlayer()?.playerId }; id != null }
            // Constructing it posts this id again and sets the name on the server.
            return OtherPlayer(id!!, name)
        }
    }

    private val client = OkHttpClient()
    private val gson = Gson()

    init {
        // Each instance registers its id and name when constructed; me() needs this POST to
        // succeed for an id the app already registered.
        call("POST", "v2/players", mapOf("playerId" to playerId))
        call("PATCH", "v2/players/$playerId", mapOf("name" to name))
    }

    fun follow(other: OtherPlayer) {
        call("POST", "v2/players/$playerId/friends/${other.playerId}", emptyMap<String, String>())
    }

    fun addCredits(amount: Int) {
        call("POST", "v2/players/$playerId/credits/add", mapOf("amount" to amount))
    }

    fun credits(): Int = call("GET", "v2/players/$playerId", null)["credits"].asInt

    /** Posts their score of the French daily word of [date] (yyyy-MM-dd): [tries], won or not. */
    fun postWordScore(date: String, tries: Int, won: Boolean) {
        // Daily word ids are "fr:" followed by the day; the grid is sent empty.
        call("POST", "v2/players/$playerId/score", mapOf("wordId" to "fr:$date", "score" to tries, "status" to if (won) "WON" else "LOST", "grid" to ""))
    }

    /** Creates a battle named [name] with [other] and returns its id. */
    fun createBattleWith(other: OtherPlayer, name: String): String =
        call("POST", "v2/players/$playerId/battles", mapOf("playerIds" to listOf(other.playerId), "name" to name))["id"].asString

    /** Adds a duel on [word] to the battle and returns its id. */
    fun createDuel(battleId: String, word: String): String =
        call("POST", "v2/players/$playerId/battles/$battleId/duels", mapOf("opponentId" to "", "word" to word, "maxAttempts" to 6))["id"].asString

    /** Plays the duel: [grid] holds the tries, separated by ';'. */
    fun postScore(battleId: String, duelId: String, score: Int, grid: String) {
        call("POST", "v2/players/$playerId/battles/$battleId/duels/$duelId/score", mapOf("score" to score, "word" to "", "time" to 30, "grid" to grid))
    }

    private fun call(method: String, path: String, body: Any?): JsonObject {
        val request = Request.Builder().url(AppDriver.gameServer.baseUrl + path)
            .method(method, body?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) }).build()
        client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "$method $path: ${response.code}" }
            // Gson returns null for empty input, so a blank answer becomes an empty object
            // instead.
            return response.body!!.string().let { if (it.isBlank()) JsonObject() else gson.fromJson(it, JsonObject::class.java) }
        }
    }
}
