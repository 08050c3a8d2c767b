/*
 * ViewModel that loads a battle for the signed-in player and turns it into dashboard state: a
 * title, two stat cards, one row per player and a play button mode. update fetches the player and
 * then the battle, and hands off to loadBattle, which fetches the player again before building the
 * state. Failures are recorded to Crashlytics and leave the state unchanged. The battle and player
 * fields are shared by these coroutines and read again by deleteBattle and battleNav. Events sit
 * in a StateFlow that the UI clears with resetEvent.
 */
package com.pribeza.sutom.presentation.battles.battledashboard

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.domain.BattleInteractor
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.model.BattleEntity
import com.pribeza.sutom.presentation.battles.battledashboard.model.BattlePlayerItem
import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.battles.model.toNav
import com.pribeza.sutom.presentation.components.StatsCardView.StatsItem
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BattleDashboardViewModel(
    private val application: Application,
    private val playerInteractor: PlayerInteractor,
    private val battleInteractor: BattleInteractor,
    private val creditInteractor: CreditInteractor
) : ViewModel() {

    /**
     * Stays null until getBattle succeeds; while null, deleteBattle does nothing and battleNav
     * returns null.
     */
    var battle: BattleEntity? = null
    /**
     * Assigned before battle is ever set, so battleNav only reads it once it exists.
     */
    private lateinit var player: PlayerApiDataModel


    /**
     * Placeholder values start in WAITING, so clicks are ignored until loadBattle has run.
     */
    private val _state = MutableStateFlow(
        State(
            "",
            StatsItem("", ""),
            StatsItem("", ""),
            emptyList(),
            PlayButtonType.WAITING
        )
    )
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * A StateFlow skips a value equal to the current one, so it must go back to Idle before the
     * same event can be emitted again.
     */
    private val _event = MutableStateFlow<Event>(Event.Idle)
    val event: StateFlow<Event> = _event.asStateFlow()

    fun update(battleId: String) {
        viewModelScope.launch {
            playerInteractor.getMe()
                .onSuccess {
                    player = it
                }.onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    // Ends the coroutine, so getBattle is never called with an unset player.
                    return@launch
                }

            battleInteractor.getBattle(player.playerId, battleId)
                .onSuccess {
                    battle = it
                    // Starts its own coroutine, which refetches the player before building the
                    // state.
                    loadBattle()
                }
                .onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
        }

    }

    fun init(battleId: String) {
        update(battleId = battleId)
    }

    private fun loadBattle() {
        viewModelScope.launch {
            playerInteractor.getMe()
                .onSuccess {
                    player = it
                }.onFailure {
                    Log.d(
                        BattleDashboardViewModel::class.simpleName,
                        "e ${it.stackTraceToString()}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(it)
                    return@launch
                }

            // Local copy of the field; loadBattle is only called right after the field was
            // assigned.
            val battle = battle!!
            // Ranks by duels won, not by score; on a tie the first entry wins, and it is null when
            // there are no totals, which shows "N/A".
            val bestPlayerGlobal = battle.totalScores.maxByOrNull { it.duelsWon }

            _state.value = _state.value.copy(
                title = battle.name,
                stats1 = StatsItem(
                    application.getString(R.string.duel_count),
                    battle.nbDuels.toString(),
                    R.color.xlight_grey,
                    R.color.red
                ),
                stats2 = StatsItem(
                    application.getString(R.string.battle_best_player),
                    "${
                        if (bestPlayerGlobal != null) battle.players.first { player -> player.playerId == bestPlayerGlobal.playerId }.name
                            ?: "N/A" else "N/A"
                    }",
                    R.color.red
                ),
                players = battle.players.map { p ->
                    val item = battle.totalScores.firstOrNull { it.playerId == p.playerId }
                    // A player with no total entry gets 0 score and 0 wins.
                    val score = item?.score ?: 0
                    // Integer division, so 17 points over 4 duels gives 4; zero duels gives 0
                    // instead of dividing by zero.
                    val avg = if (battle.nbDuels > 0) score / battle.nbDuels else 0
                    val wonGames = item?.duelsWon ?: 0
                    BattlePlayerItem(
                        id = p.playerId,
                        "${p.emoji.getEmoji()} ${p.name}",
                        "$wonGames",
                        application.getString(R.string.battle_average_score, "$avg"),
                        application.getString(R.string.battle_lines, score),
                    )
                },
                playButtonType =
                    if (battle.duels.isEmpty() ||
                        battle.duels.none { it.scores.size < battle.players.size }
                    ) {
                        // Reached when there are no duels or every duel holds at least one score
                        // per player, e.g. 3 players with every duel at 3 scores.
                        PlayButtonType.NEW_GAME_FREE
                    } else {
                        if (
                            battle.duels.any { d -> d.finishedAt == null && d.scores.none { s -> s.playerId == player.playerId } }
                        ) {
                            // Some unfinished duel lacks this player's score, e.g. 2 of 3 scores
                            // in and none of them ours; if ours is already there, the button
                            // waits.
                            PlayButtonType.PLAY
                        } else {
                            PlayButtonType.WAITING
                        }
                    }
            )
        }

    }

    /**
     * Deletes with the battle's creator id and emits BattleDeleted only on success.
     */
    fun deleteBattle() {
        viewModelScope.launch {
            battle?.let {
                battleInteractor.deleteBattle(it.creatorId, it.id)
                    .onSuccess {
                        _event.value = Event.BattleDeleted
                    }
                    .onFailure { e ->
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
            }

        }
    }

    fun resetEvent() {
        _event.value = Event.Idle
    }

    fun playButtonCLicked() {
        when (state.value.playButtonType) {
            PlayButtonType.PLAY,
            PlayButtonType.NEW_GAME_FREE -> {
                // Switching to WAITING first means a second click before the next loadBattle
                // cannot emit LaunchGame twice.
                _state.value = state.value.copy(
                    playButtonType = PlayButtonType.WAITING
                )

                _event.value = Event.LaunchGame
            }

            PlayButtonType.WAITING -> { /* do nothing*/
            }
        }
    }

    /**
     * Null until a battle has loaded.
     */
    val battleNav: BattleNav? get() = battle?.toNav(player.playerId)


    sealed class Event {
        object Idle : Event()
        object LockPlayButtonEvent : Event()
        object UnLockPlayButtonEvent : Event()
        object BattleDeleted : Event()
        object LaunchGame : Event()
    }

    data class State(
        val title: String,
        val stats1: StatsItem,
        val stats2: StatsItem,
        val players: List<BattlePlayerItem>,
        val playButtonType: PlayButtonType
    )

    enum class PlayButtonType {
        // An unfinished duel still has no score from the current player
        PLAY,
        // Every duel is complete, a new one can be started
        NEW_GAME_FREE,

        // Nothing to play for now, clicks are ignored
        WAITING
    }
}
