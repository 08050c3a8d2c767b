/*
 * Builds and maintains the battles home screen list for the signed-in player, publishing it as a
 * StateFlow of State, with navigation and notification requests published through a separate Event
 * StateFlow. loadPage has to run first. It fetches the player, then loads battles, ongoing battles
 * and friends concurrently, and caches them in lateinit fields. loadMoreBattles, createBattle, the
 * nav lookups and findOpponent all read those fields. The list always starts in this order: the
 * optional notification prompt, the friends subtitle, the actions row, ongoing battles, then
 * history. Later calls patch that list instead of rebuilding it. Because a StateFlow drops a value
 * equal to the current one, resetEvent puts the event back to Idle so the same event can fire
 * again.
 */
package com.pribeza.sutom.presentation.battles

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.NotificationRepository
import com.pribeza.sutom.domain.BattleInteractor
import com.pribeza.sutom.domain.FriendsInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.model.BattleEntity
import com.pribeza.sutom.presentation.battles.HomeBattleAdapter.HomeBattleItem
import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.battles.model.toNav
import com.pribeza.sutom.utils.getEmoji
import com.pribeza.sutom.utils.tracking.AdjustEvents
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

/**
 * The lateinit fields below are assigned only inside loadPage's coroutine, after getMe succeeds
 * and the three fetches complete.
 */
class BattlesViewModel(
    private val application: Application,
    private val playerInteractor: PlayerInteractor,
    internal val battleInteractor: BattleInteractor,
    internal val friendsInteractor: FriendsInteractor,
    private val notificationRepository: NotificationRepository,
) : ViewModel() {
    /**
     * isLoading blocks overlapping runs of both loadPage and loadMoreBattles. time only changes in
     * findOpponent.
     */
    data class State(
        val isLoading: Boolean,
        val loadingError: Boolean,
        val homeBattleList: List<HomeBattleItem>,
        val time: Date,
        )

    sealed class Event {
        object Idle : Event()

        data class LaunchBattle(val battle: BattleNav) : Event()

        object CheckNotificationStatus : Event()
    }

    /**
     * loadPage resets this to 0. loadMoreBattles increments it, but only after a page is fetched
     * successfully.
     */
    internal var page = 0

    /**
     * Every later call takes playerId from this, so it must be set by a successful loadPage first.
     */
    internal lateinit var player: PlayerApiDataModel

    private lateinit var battles: List<BattleEntity>

    /**
     * Mutable because createBattle removes a friend from it once a battle with that friend has
     * been created.
     */
    private lateinit var friends: MutableList<PlayerApiDataModel>

    private lateinit var battlesOngoing: List<BattleEntity>

    private val _state: MutableStateFlow<State> = MutableStateFlow(
            State(
                    isLoading = false,
                    loadingError = false,
                    homeBattleList = listOf(),
                    time = Date()
            )
    )
    val state: StateFlow<State>
        get() = _state

    private val _event: MutableStateFlow<Event> = MutableStateFlow(Event.Idle)
    val event: StateFlow<Event>
        get() = _event

    /**
     * Only loadMoreBattles changes this. Once it is false, loadMoreBattles returns immediately.
     */
    private var loadMore: Boolean = true

    fun loadPage() {
        // Ignores the call while a load, or a load-more, is still running.
        if (state.value.isLoading) return
        page = 0
        viewModelScope.launch {
            _state.value = state.value.copy(
                    isLoading = true,
                    loadingError = false
            )
            // On failure the exception is recorded, the error flag is shown and the coroutine
            // stops, so the cached lists keep their previous values.
            player = playerInteractor.getMe(true).getOrElse { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
                _state.value = state.value.copy(
                        isLoading = false,
                        loadingError = true
                )
                return@launch
            }

            // The three fetches run concurrently in viewModelScope. Each result is awaited and
            // stored before the list is built.
            val getBattles = async(block = BattlesViewModelLoadPageBattlesJobClosure1x1(this@BattlesViewModel))
            val getBattlesOngoing = async(block = BattlesViewModelLoadPageBattlesOngoingJobClosure1x1(this@BattlesViewModel))
            val getFriends = async(block = BattlesViewModelLoadPageFriendsJobClosure1x1(this@BattlesViewModel))

            battles = getBattles.await()
            battlesOngoing = getBattlesOngoing.await()
            friends = getFriends.await()

            val isNotificationOnValue = notificationRepository.isNotificationOn()

            // Each ongoing battle reads players[0] and players[1], so it needs two players. A
            // score is duelsWon from the totalScores entry with that playerId, or "0" if there is
            // none. For example, totalScores [{p1, duelsWon 3}] gives "3" and "0". Each load gives
            // every item a fresh random UUID.
            val uiOngoingBattles: List<HomeBattleItem.BattleItem> = if (battlesOngoing.isNotEmpty()) {
                battlesOngoing.map { battle ->
                    HomeBattleItem.BattleItem(
                            id = UUID.randomUUID().toString(),
                            battleId = battle.id,
                            title = battle.name,
                            player1Icon = battle.players[0].emoji.getEmoji(),
                            player1Name = battle.players[0].name,
                            player1Score = battle.totalScores.find { it.playerId == battle.players[0].playerId }?.duelsWon?.toString()
                                    ?: "0",
                            player2Icon = battle.players[1].emoji.getEmoji(),
                            player2Name = battle.players[1].name,
                            player2Score = battle.totalScores.find { it.playerId == battle.players[1].playerId }?.duelsWon?.toString()
                                    ?: "0",
                            actionButton = HomeBattleItem.BattleItem.ActionButton(
                                    type = HomeBattleItem.BattleItem.ActionButton.Type.CONTINUE,
                                    text = application.getString(R.string.ongoing_battle_action_text)
                            )
                    )
                }
            } else listOf()
            // History leaves out any battle whose id already appears among the ongoing items.
            val historyBattles = battleToUIModel(battles, uiOngoingBattles)
            // A friend is offered only if no loaded battle lists them in playerIds. For example,
            // friends A and B with a battle [me, A] leaves only B.
            val uiFriends = if (friends.isNotEmpty()) {
                friends.filter { player ->
                    !battles.any { it.playerIds.contains(player.playerId) }
                }.map {
                    HomeBattleItem.ActionsItem.FriendItem(
                            playerId = it.playerId,
                            name = it.name ?: "",
                            icon = it.emoji.getEmoji()
                    )
                }
            } else listOf()
            _state.value =
                    state.value.copy(
                            isLoading = false,
                            loadingError = false,
                            homeBattleList = buildList {
                                // The notification prompt goes first, and only while notifications
                                // are off. activateNotifications later removes it by type.
                                if (!isNotificationOnValue) add(
                                        HomeBattleItem.NotificationItem( id = "notification_id",)
                                )
                                add(
                                        HomeBattleItem.SubtitleItem(
                                                id = "subtitle_challenge_id",
                                                title = application.getString(R.string.battle_mes_amis)
                                        )
                                )
                                // The single actions row. findOpponent finds it by type, and
                                // reflects the player's queue status.
                                add(
                                        HomeBattleItem.ActionsItem(
                                                id = "actions_id",
                                                availableFriends = uiFriends,
                                                isLookingForOpponent = player.isInBattleQueue
                                        )
                                )
                                add(
                                        HomeBattleItem.SubtitleItem(
                                                id = "subtitle_battles_id",
                                                title = application.getString(R.string.battle_my_battles_ongoing)
                                        )
                                )
                                addAll(uiOngoingBattles)
                                add(
                                        HomeBattleItem.SubtitleItem(
                                                id = "my_battles_id",
                                                title = application.getString(R.string.battle_my_battles)
                                        )
                                )
                                addAll(historyBattles)
                            }
                    )
        }
    }

    //transform the list of battle into UI model to display on screen (without the battles already in "ongoing" list)
    private fun battleToUIModel(
            battles: List<BattleEntity>,
            uiOngoingBattles: List<HomeBattleItem.BattleItem>
    ): List<HomeBattleItem.BattleItem> {
        // Returns an empty list straight away when there are no battles to convert.
        if (battles.isEmpty()) return listOf()
        return buildList {
            battles.forEach { battle ->
                if (!uiOngoingBattles.any { it.battleId == battle.id })
                    add(
                            HomeBattleItem.BattleItem(
                                    id = UUID.randomUUID().toString(),
                                    battleId = battle.id,
                                    title = battle.name,
                                    player1Icon = battle.players[0].emoji.getEmoji(),
                                    player1Name = battle.players[0].name,
                                    player1Score = battle.totalScores.find { it.playerId == battle.players[0].playerId }?.duelsWon?.toString()
                                            ?: "0",
                                    player2Icon = battle.players[1].emoji.getEmoji(),
                                    player2Name = battle.players[1].name,
                                    player2Score = battle.totalScores.find { it.playerId == battle.players[1].playerId }?.duelsWon?.toString()
                                            ?: "0",
                                    actionButton = HomeBattleItem.BattleItem.ActionButton(
                                            type = HomeBattleItem.BattleItem.ActionButton.Type.PLAY,
                                            text = application.getString(R.string.battle_action_text)
                                    )
                            )
                    )
            }
        }
    }

    //load more battles if there are and update the current list with the result
    fun loadMoreBattles() {
        //if a loading is in progress or there is no more battle to get, ignore the request to load more
        if (state.value.isLoading || !loadMore) return
        // isLoading is set before the coroutine starts, so a second call made right away is
        // rejected by the guard above.
        _state.value = state.value.copy(isLoading = true)
        viewModelScope.launch {
            // On success the page number goes up. Loading stops once cached plus new battles reach
            // total: 20 cached plus 10 new against a total of 30 sets loadMore to false. On
            // failure the result is an empty list and page stays the same, so a later call retries
            // that page.
            val battles = battleInteractor.getBattlesPaginated(player.playerId, page).fold(
                    onSuccess = { result ->
                        page++
                        if (this@BattlesViewModel.battles.size + result.battles.size >= result.total)
                            loadMore = false
                        result.battles
                    },
                    onFailure = { listOf() }
            )
            // Appended to the cache so that createBattle and getBattleNav can find the new battles
            // too.
            this@BattlesViewModel.battles = this@BattlesViewModel.battles + battles
            // An empty ongoing list means no filtering, so every fetched battle becomes a PLAY
            // item.
            val newBattles = battleToUIModel(battles, listOf())
            // New items go at the end of the list, after the history section.
            _state.value = state.value.copy(
                    isLoading = false,
                    homeBattleList = state.value.homeBattleList.toMutableList().apply {
                        addAll(
                                newBattles
                        )
                    }
            )
        }
    }

    fun createBattle(title: String?, opponentsIds: List<String>) {
        viewModelScope.launch {
            try {
                // Reuses a loaded battle whose player ids match opponentsIds as sets of the same
                // size, and navigates to it instead of creating a new one.
                val existingBattle = battles.find { it.players.map { player -> player.playerId } equalsIgnoreOrder opponentsIds }
                if (existingBattle != null) {
                    _event.value = Event.LaunchBattle(existingBattle.toNav(player.playerId))
                } else {
                    // Only the first id is looked up among friends. If it is not a friend, nothing
                    // is created and no event is sent.
                    val opponent = friends.find { it.playerId == opponentsIds[0] }
                    if (opponent != null) {
                        // With no title, the name is the opponent's name, a hyphen, then the
                        // player's name.
                        val battleName = title ?: "${opponent.name} - ${player.name}"
                        battleInteractor.createBattle(player.playerId, opponentsIds, battleName)
                                .onSuccess { battle ->
                                    friends.remove(opponent)
                                    _event.value = Event.LaunchBattle(battle.toNav(player.playerId))
                                }
                                .onFailure {
                                    FirebaseCrashlytics.getInstance().recordException(it)
                                }
                    }
                }
                val event = AdjustEvent(AdjustEvents.battleNewCreated.id)
                Adjust.trackEvent(event)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Compares sizes, then distinct elements. [a,b] matches [b,a] and [a,a] does not match [a,b],
     * but [a,a,b] matches [a,b,b] because repeat counts are not compared.
     */
    infix fun <T> List<T>.equalsIgnoreOrder(other: List<T>) = size == other.size && toSet() == other.toSet()

    /**
     * Returns null when the id is not among the ongoing battles.
     */
    fun getOngoingBattleNav(battleId: String): BattleNav? =
            battlesOngoing.find { it.id == battleId }?.toNav(player.playerId)

    /**
     * Searches ongoing battles first, then all loaded battles. An id found in neither throws a
     * NullPointerException, so callers must pass an id that came from the loaded lists.
     */
    fun getBattleNav(battleId: String): BattleNav =
            battlesOngoing.find { it.id == battleId }?.toNav(player.playerId)
                    ?: battles.find { it.id == battleId }?.toNav(player.playerId)!!

    /**
     * Call after handling an event. This returns the flow to Idle so the same event can fire again
     * later.
     */
    fun resetEvent() {
        _event.value = Event.Idle
    }

    /**
     * A failure to join the queue is ignored. The finally block still marks the actions row as
     * looking for an opponent.
     */
    fun findOpponent() {
        viewModelScope.launch {
            try {
                battleInteractor.addToBattleQueue(player.playerId)
            } catch (e: Exception) {
                // a failure is ignored, the list is updated anyway
            } finally {
                //update list with values "isInBattleQueue" = true to update UI
                val oldList = state.value.homeBattleList.toMutableList()

                // Update the ActionsItem
                val index = oldList.indexOfFirst {
                    // Needs the actions row from a successful loadPage. With no such row the index
                    // is -1 and the assignment below throws.
                    it is HomeBattleItem.ActionsItem
                }
                oldList[index] = (oldList[index] as HomeBattleItem.ActionsItem).copy(
                    isLookingForOpponent = true
                )

                // The fresh Date keeps the new State from equalling the old one when the row was
                // already marked, so the StateFlow still emits.
                _state.value = state.value.copy(
                        homeBattleList = oldList.toList(),
                        time = Date()
                )
            }
        }
    }

    fun onActivateNotifications() {
        // Only sends the event. The screen handles the permission check and then calls
        // activateNotifications.
        _event.value = Event.CheckNotificationStatus
    }

    /**
     * Saves the preference, then drops the prompt item. If saving throws, the error is recorded
     * and the list keeps the prompt.
     */
    fun activateNotifications() {
        viewModelScope.launch {
            try {
                notificationRepository.setIsNotificationOn(true)
                _state.value = state.value.copy(
                        homeBattleList = state.value.homeBattleList.filter { it !is HomeBattleItem.NotificationItem }
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }
    }
}
