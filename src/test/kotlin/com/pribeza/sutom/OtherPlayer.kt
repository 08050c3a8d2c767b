package com.pribeza.sutom

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Another player of the game server's stand-in, acting through the server's API as their own app would. */
class OtherPlayer(val playerId: String, val name: String) {

    private val client = OkHttpClient()
    private val gson = Gson()

    init {
        call("POST", "v2/players", mapOf("playerId" to playerId))
        call("PATCH", "v2/players/$playerId", mapOf("name" to name))
    }

    private fun call(method: String, path: String, body: Any): JsonObject {
        val request = Request.Builder().url(AppDriver.gameServer.baseUrl + path)
            .method(method, gson.toJson(body).toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "$method $path: ${response.code}" }
            return response.body!!.string().let { if (it.isBlank()) JsonObject() else gson.fromJson(it, JsonObject::class.java) }
        }
    }

    /** Starts a battle with [otherId] and its first duel on [word]. Returns the battle's id and the duel's id. */
    fun battleWith(otherId: String, name: String, word: String): Pair<String, String> {
        val battleId = call("POST", "v2/players/$playerId/battles", mapOf("name" to name, "playerIds" to listOf(otherId)))["id"].asString
        val duel = call("POST", "v2/players/$playerId/battles/$battleId/duels", mapOf("opponentId" to otherId, "word" to word, "maxAttempts" to 6))
        return battleId to duel["id"].asString
    }

}
