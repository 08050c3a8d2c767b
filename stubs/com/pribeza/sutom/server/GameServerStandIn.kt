// Stand-in for SUTOM's game server, which can't be had here: a plain in-memory stand-in on okhttp's MockWebServer
// (localhost), not a rebuild of the real service. It keeps what it is sent and answers every ApiService endpoint from
// that state: players (each named from its id when created), scores, the word of a date (picked from a small list,
// with the partner's theme set for that date), the word's and the players' stats from the posted scores,
// credits and XP, friends, battles and duels, quest levels, notify and feedback.
package com.pribeza.sutom.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pribeza.sutom.data.model.AccountRecoveryRequestDataModel
import com.pribeza.sutom.data.model.BattleApiDataModel
import com.pribeza.sutom.data.model.BattleApiDataModel.BattlePlayerApiDataModel
import com.pribeza.sutom.data.model.BattleApiDataModel.DualApiDataModel
import com.pribeza.sutom.data.model.BattleApiDataModel.DualScoreApiDataModel
import com.pribeza.sutom.data.model.BattleApiDataModel.PlayerTotalScoreApiDataModel
import com.pribeza.sutom.data.model.BattleCreateRequestDataModel
import com.pribeza.sutom.data.model.BattleUpdateRequestDataModel
import com.pribeza.sutom.data.model.BattlesPaginatedApiDataModel
import com.pribeza.sutom.data.model.CreditApiDataModel
import com.pribeza.sutom.data.model.DailyWordApiDataModel
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.data.model.DailyWordStatsApiDataModel
import com.pribeza.sutom.data.model.DuelCreateRequestDataModel
import com.pribeza.sutom.data.model.DuelScoreRequestDataModel
import com.pribeza.sutom.data.model.DuelsPaginatedApiDataModel
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.PlayerRequestDataModel
import com.pribeza.sutom.data.model.PlayerSearchAPIDataModel
import com.pribeza.sutom.data.model.QuestLevelDataModel
import com.pribeza.sutom.data.model.QuestLevelsDataModel
import com.pribeza.sutom.data.model.ScoreDataModel
import com.pribeza.sutom.data.model.WordFeedbackApiDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.model.XPApiDataModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class GameServerStandIn {

    private val server = MockWebServer()
    private val gson = Gson()

    private val players = linkedMapOf<String, PlayerApiDataModel>()
    private val scores = mutableMapOf<String, MutableList<ScoreDataModel.Score>>()
    private val following = mutableMapOf<String, MutableSet<String>>()
    private val battles = linkedMapOf<String, BattleApiDataModel>()
    private val recoveryTokens = mutableMapOf<String, String>()
    private val notifications = mutableListOf<Pair<String, Any>>()

    /** The partners' offers sent with the word of a date (yyyy-MM-dd), as a sponsor sets them on the server. */
    val partnerships = mutableMapOf<String, DailyWordDataModel.Partnership>()

    /** The recovery e-mails it would send: the last token mailed to each address (the link sutom://recovery?recoveryToken=...). */
    val recoveryMails = mutableMapOf<String, String>()

    /** The base URL the app's ApiService is pointed at. */
    val baseUrl: String get() = server.url("/").toString()

    fun start(): GameServerStandIn = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@GameServerStandIn) {
                runCatching { answer(request) }.getOrElse { MockResponse().setResponseCode(500).setBody(it.toString()) }
            }
        }
        server.start()
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val p = url.pathSegments.filter { it.isNotEmpty() }
        val method = request.method!!
        val body = request.body.readUtf8()
        fun query(name: String) = url.queryParameter(name)
        fun page() = query("page")?.toInt() ?: 0
        fun pageSize() = query("pageSize")?.toInt() ?: 20

        return when {
            p == listOf("v2", "players") && method == "POST" -> {
                val id = gson.fromJson(body, PlayerRequestDataModel::class.java).playerId
                // a new player gets a name of its own, built from its id, until it changes it
                json(players.getOrPut(id) { PlayerApiDataModel(playerId = id, name = "Joueur ${id.take(4).uppercase()}", credits = 0, xp = 0) })
            }
            p == listOf("v2", "players", "recovery") -> {
                val email = gson.fromJson(body, AccountRecoveryRequestDataModel::class.java).email
                players.values.firstOrNull { it.email == email }?.let { player ->
                    UUID.randomUUID().toString().also { recoveryTokens[it] = player.playerId; recoveryMails[email] = it }
                }
                ok()
            }
            p.size == 4 && p.take(3) == listOf("v2", "players", "recovery") ->
                recoveryTokens[p[3]]?.let { json(player(it)) } ?: notFound()
            p == listOf("v2", "players", "search") -> {
                val found = players.values.filter { it.name?.contains(query("search").orEmpty(), ignoreCase = true) == true }
                json(PlayerSearchAPIDataModel(found.drop(page() * pageSize()).take(pageSize()), found.size, page()))
            }
            p.size >= 3 && p.take(2) == listOf("v2", "players") -> {
                val playerId = p[2]
                if (!players.containsKey(playerId)) return notFound()
                playerEndpoint(playerId, p.drop(3), method, body, ::page, ::pageSize)
            }
            p.size == 5 && p.take(2) == listOf("v3", "words") && p[3] == "date" -> json(wordOf(p[2], p[4]))
            p.size == 6 && p.take(2) == listOf("v3", "words") && p[5] == "stats" -> json(statsOf(wordOf(p[2], p[4])))
            p == listOf("v1", "levels", "paginated") -> {
                val levels = questLevels(query("lang") ?: "fr")
                json(QuestLevelsDataModel(levels.drop(page() * pageSize()).take(pageSize()), levels.size, page()))
            }
            else -> notFound()
        }
    }

    private fun playerEndpoint(
        playerId: String,
        rest: List<String>,
        method: String,
        body: String,
        page: () -> Int,
        pageSize: () -> Int,
    ): MockResponse = when {
        rest.isEmpty() && method == "GET" -> json(player(playerId))
        rest.isEmpty() && method == "PATCH" -> {
            val changes = gson.fromJson(body, JsonObject::class.java)
            val merged = gson.toJsonTree(players.getValue(playerId)).asJsonObject
            changes.entrySet().forEach { (key, value) -> merged.add(key, value) }
            players[playerId] = gson.fromJson(merged, PlayerApiDataModel::class.java)
            json(player(playerId))
        }
        rest == listOf("score") -> {
            val posted = gson.fromJson(body, WordScoreDataModel::class.java)
            val word = wordById(posted.wordId)
            scores.getOrPut(playerId) { mutableListOf() }.add(
                ScoreDataModel.Score(
                    id = UUID.randomUUID().toString(),
                    score = posted.score,
                    status = posted.status,
                    grid = posted.grid,
                    wordDate = word.date,
                    word = ScoreDataModel.Word(word.id.orEmpty(), word.word, word.lang),
                )
            )
            ok()
        }
        rest == listOf("scores") -> {
            val list = scores[playerId].orEmpty().sortedByDescending { it.wordDate }
            json(ScoreDataModel(list.drop(page() * pageSize()).take(pageSize()), list.size, page()))
        }
        rest == listOf("credits", "add") -> changeCredits(playerId, gson.fromJson(body, CreditApiDataModel::class.java).amount)
        rest == listOf("credits", "consume") -> changeCredits(playerId, -gson.fromJson(body, CreditApiDataModel::class.java).amount)
        rest == listOf("xp", "add") -> changeXp(playerId, gson.fromJson(body, XPApiDataModel::class.java).amount)
        rest == listOf("xp", "remove") -> changeXp(playerId, -gson.fromJson(body, XPApiDataModel::class.java).amount)
        rest == listOf("friends", "followers") ->
            json(following.filter { playerId in it.value }.keys.map { player(it) })
        rest == listOf("friends", "following") ->
            json(following[playerId].orEmpty().filter { players.containsKey(it) }.map { player(it) })
        rest.size == 2 && rest[0] == "friends" -> {
            if (method == "POST") following.getOrPut(playerId) { mutableSetOf() }.add(rest[1])
            else following[playerId]?.remove(rest[1])
            ok()
        }
        rest == listOf("notify") -> { notifications += playerId to body; ok() }
        rest == listOf("feedback") -> {
            notifications += playerId to gson.fromJson(body, WordFeedbackApiDataModel::class.java)
            ok()
        }
        rest == listOf("battle-queue") -> {
            players[playerId] = players.getValue(playerId).copy(isInBattleQueue = true)
            ok()
        }
        rest.firstOrNull() == "battles" -> battleEndpoint(playerId, rest.drop(1), method, body, page, pageSize)
        else -> notFound()
    }

    private fun battleEndpoint(
        playerId: String,
        rest: List<String>,
        method: String,
        body: String,
        page: () -> Int,
        pageSize: () -> Int,
    ): MockResponse {
        val mine = battles.values.filter { playerId in it.playerIds }
        return when {
            rest.isEmpty() && method == "GET" -> json(mine)
            rest.isEmpty() && method == "POST" -> {
                val create = gson.fromJson(body, BattleCreateRequestDataModel::class.java)
                val ids = (listOf(playerId) + create.playerIds).distinct()
                val battle = BattleApiDataModel(
                    id = UUID.randomUUID().toString(),
                    name = create.name,
                    players = ids.map { BattlePlayerApiDataModel(UUID.randomUUID().toString(), it, players[it]?.name.orEmpty(), players[it]?.emoji) },
                    playerIds = ids,
                    creatorId = playerId,
                    lastUpdate = now(),
                    totalScores = ids.map { PlayerTotalScoreApiDataModel(playerId = it) },
                )
                battles[battle.id] = battle
                json(battle)
            }
            rest == listOf("ongoing") -> json(mine.filter { battle -> battle.duels.any { it.finishedAt == null } })
            rest == listOf("paginated") ->
                json(BattlesPaginatedApiDataModel(mine.drop(page() * pageSize()).take(pageSize()), mine.size, page()))
            else -> {
                val battle = battles[rest[0]]?.takeIf { playerId in it.playerIds } ?: return notFound()
                duelEndpoint(playerId, battle, rest.drop(1), method, body, page, pageSize)
            }
        }
    }

    private fun duelEndpoint(
        playerId: String,
        battle: BattleApiDataModel,
        rest: List<String>,
        method: String,
        body: String,
        page: () -> Int,
        pageSize: () -> Int,
    ): MockResponse = when {
        rest.isEmpty() && method == "GET" -> json(battle)
        rest.isEmpty() && method == "PATCH" -> {
            battles[battle.id] = battle.copy(name = gson.fromJson(body, BattleUpdateRequestDataModel::class.java).name, lastUpdate = now())
            ok()
        }
        rest.isEmpty() && method == "DELETE" -> { battles.remove(battle.id); ok() }
        rest == listOf("duels") && method == "GET" -> json(battle.duels)
        rest == listOf("duels") && method == "POST" -> {
            val create = gson.fromJson(body, DuelCreateRequestDataModel::class.java)
            val duel = DualApiDataModel(id = UUID.randomUUID().toString(), word = create.word, level = create.maxAttempts, lastUpdate = now())
            battles[battle.id] = battle.copy(duels = battle.duels + duel, nbDuels = battle.nbDuels + 1, lastUpdate = now())
            json(duel)
        }
        rest == listOf("duels", "paginated") ->
            json(DuelsPaginatedApiDataModel(battle.duels.drop(page() * pageSize()).take(pageSize()), battle.duels.size, page()))
        rest.size >= 2 && rest[0] == "duels" -> {
            val duel = battle.duels.firstOrNull { it.id == rest[1] } ?: return notFound()
            when {
                rest.size == 2 && method == "GET" -> json(duel)
                rest.size == 2 && method == "DELETE" -> {
                    battles[battle.id] = battle.copy(duels = battle.duels - duel, nbDuels = battle.nbDuels - 1, lastUpdate = now())
                    ok()
                }
                rest.size == 3 && rest[2] == "score" -> {
                    val posted = gson.fromJson(body, DuelScoreRequestDataModel::class.java)
                    val scored = duel.scores.filter { it.playerId != playerId } +
                        DualScoreApiDataModel(UUID.randomUUID().toString(), posted.score, posted.time, posted.grid, "COMPLETED", playerId)
                    val finished = scored.size >= battle.playerIds.size
                    val updated = duel.copy(scores = scored, lastUpdate = now(), finishedAt = if (finished) now() else null)
                    val duels = battle.duels.map { if (it.id == duel.id) updated else it }
                    battles[battle.id] = battle.copy(duels = duels, lastUpdate = now(), totalScores = totals(battle.playerIds, duels))
                    ok()
                }
                else -> notFound()
            }
        }
        else -> notFound()
    }

    // Per player: the sum of scores and times, and the finished duels won (fewest tries, then fastest)
    private fun totals(playerIds: List<String>, duels: List<DualApiDataModel>) = playerIds.map { id ->
        val own = duels.flatMap { it.scores }.filter { it.playerId == id }
        val won = duels.filter { it.finishedAt != null }
            .count { duel -> duel.scores.minWithOrNull(compareBy({ it.score }, { it.time }))?.playerId == id }
        PlayerTotalScoreApiDataModel(id, own.sumOf { it.score }, own.sumOf { it.time }.toInt(), won)
    }

    private fun changeCredits(playerId: String, amount: Int): MockResponse {
        val player = players.getValue(playerId)
        val credits = (player.credits ?: 0) + amount
        if (credits < 0) return MockResponse().setResponseCode(400).setBody("not enough credits")
        players[playerId] = player.copy(credits = credits)
        return ok()
    }

    private fun changeXp(playerId: String, amount: Int): MockResponse {
        val player = players.getValue(playerId)
        val xp = (player.xp ?: 0) + amount
        if (xp < 0) return MockResponse().setResponseCode(400).setBody("not enough xp")
        players[playerId] = player.copy(xp = xp)
        return ok()
    }

    /** A player with the daily stats of the scores it posted, in all and per language ("triesAverage;played;win%;won"
     *  for fr, en and es). */
    private fun player(playerId: String): PlayerApiDataModel {
        val own = scores[playerId].orEmpty()
        val won = own.filter { it.status == "WON" }
        return players.getValue(playerId).copy(
            stats = listOf("fr", "en", "es").joinToString(";") { lang ->
                val played = own.filter { it.word.lang == lang }
                val wonIn = played.filter { it.status == "WON" }
                "${average(wonIn)};${played.size};${percent(wonIn, played)};${wonIn.size}"
            },
            statsCompleted = own.size,
            statsAverage = average(won),
            statsSuccessPercentage = percent(won, own),
        )
    }

    private fun average(won: List<ScoreDataModel.Score>) = if (won.isEmpty()) 0f else won.sumOf { it.score }.toFloat() / won.size
    private fun percent(won: List<ScoreDataModel.Score>, played: List<ScoreDataModel.Score>) =
        if (played.isEmpty()) 0 else won.size * 100 / played.size

    // The word of a date: one of the list, in turn from day to day
    private fun wordOf(lang: String, date: String): DailyWordApiDataModel {
        val list = WORDS[lang] ?: WORDS.getValue("fr")
        val day = (dayFormat().parse(date)!!.time / 86_400_000L).toInt()
        return DailyWordApiDataModel(id = "$lang:$date", word = list[Math.floorMod(day, list.size)], date = date, lang = lang, partnership = partnerships[date])
    }

    private fun wordById(wordId: String) = wordId.split(":").let { wordOf(it[0], it[1]) }

    private fun statsOf(word: DailyWordApiDataModel): DailyWordStatsApiDataModel {
        val all = scores.values.flatten().filter { it.word.id == word.id }
        val won = all.filter { it.status == "WON" }
        return DailyWordStatsApiDataModel(
            won = won.size,
            lost = all.size - won.size,
            total = all.size,
            average = average(won),
            hitsMap = (1..6).map { hits -> DailyWordStatsApiDataModel.Hits(hits, won.count { it.score == hits }) },
        )
    }

    private fun questLevels(lang: String) = (QUESTS[lang] ?: QUESTS.getValue("fr")).mapIndexed { index, (word, name) ->
        QuestLevelDataModel(id = "$lang-quest-${index + 1}", level = index + 1, word = word, name = name, type = if ((index + 1) % 5 == 0) "BLIND" else "CLASSIC")
    }

    private fun json(value: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(value))
    private fun ok() = MockResponse().setResponseCode(200)
    private fun notFound() = MockResponse().setResponseCode(404)

    private fun dayFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private fun now() = BattleApiDataModel.formatApiDate(Date())

    private companion object {
        val WORDS = mapOf(
            "fr" to listOf("maison", "jardin", "soleil", "voiture", "fromage", "montagne", "chocolat", "parapluie"),
            "en" to listOf("house", "garden", "window", "kitchen", "picture", "mountain", "birthday", "breakfast"),
            "es" to listOf("perro", "ciudad", "cocina", "escuela", "ventana", "mariposa", "guitarra", "bicicleta"),
        )
        val QUESTS = mapOf(
            "fr" to listOf("pomme" to "Fruits", "cheval" to "Animaux", "fenêtre" to "Maison", "papillon" to "Animaux", "framboise" to "Fruits"),
            "en" to listOf("apple" to "Fruits", "rabbit" to "Animals", "kitchen" to "Home", "elephant" to "Animals", "chocolate" to "Food"),
            "es" to listOf("fruta" to "Frutas", "pájaro" to "Animales", "ventana" to "Casa", "mariposa" to "Animales", "zanahoria" to "Comida"),
        )
    }
}
