/*
 * Loads a battle's duel history page by page and exposes a title plus display rows through a
 * StateFlow. init stores the battle and calls loadDuels(battleId), which fetches the current
 * player, refreshes the battle and requests the first page. loadModeDuels then requests later
 * pages with the playerId and battle that call stored, so it must only run after a successful
 * first load. Every fetched page is appended to duelList, which getDuelDisplayInfoList also reads
 * to build one duel's per-player detail.
 */
package com.pribeza.sutom.presentation.battles.duelhistory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.domain.BattleInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.model.DuelsPaginatedEntity
import com.pribeza.sutom.presentation.battles.duel.BattleDuelFragment
import com.pribeza.sutom.presentation.battles.duelhistory.model.DuelItem
import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.battles.model.toNav
import com.pribeza.sutom.utils.WordUtils
import com.pribeza.sutom.utils.getEmoji
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DuelHistoryViewModel(
    private val application: Application,
    private val playerInteractor: PlayerInteractor,
    private val battleInteractor: BattleInteractor,
) : ViewModel() {

    data class State(
        val title: String,
        val duels: List<DuelItem>,
    )

    /**
     * Starts with an empty title and no duels; init fills the title and the loads fill the duels.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(
        State("", emptyList())
    )
    val state: StateFlow<State> = _state

    private lateinit var battle: BattleNav
    private lateinit var playerId: String
    /**
     * Index of the next page to request, bumped only after a successful fetch, so a failed request
     * is retried with the same index.
     */
    private var page = 0
    /**
     * Cleared once the accumulated duel count reaches the total the server reports, after which
     * loadModeDuels does nothing.
     */
    private var loadMore = true

    /**
     * Holds every duel fetched so far across pages; the detail lookup searches it by id.
     */
    private val duelList: MutableList<DuelsPaginatedEntity.DuelEntity> = mutableListOf()

    /**
     * The battle is stored before loading so the title and mapping have players to use, and the
     * title is set right away while loading continues in the coroutine.
     */
    fun init(battle: BattleNav) {
        this.battle = battle
        loadDuels(battle.id)
        _state.value = state.value.copy(title = battle.name)
    }

    /**
     * Any failure is recorded to Crashlytics and leaves the coroutine through return@launch, so
     * the state stays unchanged. The battle is replaced by a refreshed copy before its id is used
     * to request duels.
     */
    fun loadDuels(battleId: String) {
        viewModelScope.launch {
            page = 0
            playerInteractor.getMe()
                .fold(
                    onSuccess = { player ->
                        playerId = player.playerId
                        battleInteractor.getBattle(player.playerId, battleId)
                            .fold(
                                onSuccess = { battle = it.toNav(player.playerId) },
                                onFailure = {
                                    FirebaseCrashlytics.getInstance().recordException(it)
                                    return@launch
                                }
                            )

                        battleInteractor.getDuelsPaginated(player.playerId, battle.id, page)
                            .fold(
                                onSuccess = {
                                    val duelList = it.duels
                                    page += 1
                                    this@DuelHistoryViewModel.duelList.addAll(it.duels)
                                    if (this@DuelHistoryViewModel.duelList.size >= it.total) {
                                        // With a total of 25 and 25 duels collected, no further
                                        // pages are requested.
                                        loadMore = false
                                    }

                                    loadDuels(duelList)
                                },
                                onFailure = {
                                    FirebaseCrashlytics.getInstance().recordException(it)
                                    return@launch
                                }
                            )
                    },
                    onFailure = {
                        FirebaseCrashlytics.getInstance().recordException(it)
                        return@launch
                    }
                )
        }
    }

    /**
     * Keeps only duels in which every battle player has a score, so with two players a duel
     * holding one score is hidden.
     */
    private fun loadDuels(
        list: List<DuelsPaginatedEntity.DuelEntity>,
    ) {
        // Formats in the device locale as full weekday, day, month name and 24-hour time.
        val dateFormat = SimpleDateFormat("EEEE d LLLL HH:mm", Locale.getDefault())
        _state.value = state.value.copy(
            duels = list.filter { duel ->
                duel.scores.count() == battle.players.count()
            }.map { duel ->
                val id = duel.id
                // Finished duels show their finish time and the others fall back to their last
                // update.
                val date = duel.finishedAt?.let { dateFormat.format(it) }
                    ?: dateFormat.format(duel.lastUpdate)
                // A missing score, or a score whose player is not among the battle's players,
                // shows as "-".
                val playerOneScore =
                    if (duel.scores.isNotEmpty()) duel.scores[0].score.toString() else "-"
                val playerOneName =
                    if (duel.scores.isNotEmpty()) battle.players.firstOrNull { it.playerId == duel.scores[0].playerId }?.name
                        ?: "-" else "-"
                val playerTwoScore =
                    if (duel.scores.count() > 1) duel.scores[1].score.toString() else "-"
                val playerTwoName =
                    if (duel.scores.count() > 1) battle.players.firstOrNull { it.playerId == duel.scores[1].playerId }?.name
                        ?: "-" else "-"

                DuelItem(
                    id = id,
                    date = date,
                    playerTwoName = playerTwoName,
                    playerTwoScore = playerTwoScore,
                    playerOneName = playerOneName,
                    playerOneScore = playerOneScore
                )
            }
        )
    }

    /**
     * Reads the lateinit playerId and battle, which throw if the first load has not set them.
     */
    fun loadModeDuels() {
        if (!loadMore) {
            return
        }
        viewModelScope.launch {
            battleInteractor.getDuelsPaginated(playerId, battle.id, page)
                .fold(
                    onSuccess = {
                        page += 1
                        duelList.addAll(it.duels)
                        if (duelList.size >= it.total) {
                            loadMore = false
                        }
                        loadDuels(duelList)
                    },
                    onFailure = {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                )
        }
    }

    fun getDuelDisplayInfoList(duelId: String): Array<BattleDuelFragment.DuelDisplayInfo> {
        // first throws if the id is not in duelList, and the player lookup below throws likewise
        // for an unknown player id.
        val duel = duelList.first { it.id == duelId }
        return duel.scores.map { scoreEntity ->
            val player =
                battle.players.first { playerEntity -> playerEntity.playerId == scoreEntity.playerId }
            // time is in milliseconds: 125000 gives 125 seconds, so 2 minutes and 5 seconds, shown
            // as "02" and "05".
            val minutes = (scoreEntity.time / 1000) / 60
            val seconds = (scoreEntity.time / 1000) % 60
            BattleDuelFragment.DuelDisplayInfo(
                player.initials.getEmoji(),
                player.name,
                application.getString(R.string.battle_time, "%02d".format(minutes), "%02d".format(seconds)),
                "Score : ${scoreEntity.score}",
                WordUtils.mapGridToWordList(scoreEntity.grid, duel.word).let { grid ->
                    // Pad the grid with empty rows up to six lines
                    val temp = grid.toMutableList()
                    // A four-row grid gets two empty rows of the word's length, and a grid with
                    // six or more rows gets none.
                    for (i in grid.count() until 6) {
                        temp.add(WordUtils.createEmptyWord(duel.word.length))
                    }
                    temp
                }
            )
        }.toTypedArray()
    }
}
