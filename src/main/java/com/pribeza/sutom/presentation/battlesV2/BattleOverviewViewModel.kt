/*
 * A view model for a battle overview screen: it loads the current player, their battles, their
 * friends and the notification flag, and publishes a Loading, Error or Loaded state through a
 * StateFlow. loadPage runs on creation and again after a queue search. It fetches the player
 * first, then fetches battles and friends concurrently, and createLoadedState maps the results
 * into display models. Each action method edits the current Loaded state through copy. Battle
 * creation also emits a one-shot event on a SharedFlow. The user and battles fields are filled by
 * loadPage and read by the actions, so the actions expect a successful load to have happened
 * first.
 */
package com.pribeza.sutom.presentation.battlesV2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty
import com.pribeza.sutom.data.repository.NotificationRepository
import com.pribeza.sutom.domain.BattleInteractor
import com.pribeza.sutom.domain.FriendsInteractor
import com.pribeza.sutom.domain.HasPokedTodayUseCase
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.SetHasPokedUseCase
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.domain.model.BattleEntity
import com.pribeza.sutom.domain.model.getNbPlayedDuels
import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.battles.model.toNav
import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel.BattleOverviewState.Loaded
import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.DuoBattle
import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.MultiBattle
import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel.BattleOverviewState.Loaded.Friend
import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel.BattleOverviewState.Loaded.HeaderInfo
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BattleOverviewViewModel(
    private val application: Application,
    private val playerInteractor: PlayerInteractor,
    internal val battleInteractor: BattleInteractor,
    internal val friendsInteractor: FriendsInteractor,
    private val notificationRepository: NotificationRepository,
    private val languageInteractor: LanguageInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val hasPokedTodayUseCase: HasPokedTodayUseCase,
    private val setPokedUseCase: SetHasPokedUseCase
) : ViewModel() {

    /**
     * Set only when getMe succeeds, and kept from earlier loads if a later one fails. Most actions
     * dereference it with !!, so they need a loaded user.
     */
    internal var user: PlayerApiDataModel? = null

    /**
     * The header is on the base type so that Loading and Error can still show the user's header
     * when a user is already known.
     */
    sealed class BattleOverviewState(open val header: Loaded.HeaderInfo?) {

        data class Loading(override val header: Loaded.HeaderInfo? = null) : BattleOverviewState(header)
        data class Error(override val header: Loaded.HeaderInfo? = null) : BattleOverviewState(header)
        /**
         * The UI renders this state directly. A non-null forfeitBattleDialog means the dialog is
         * shown, and the Boolean flags drive progress indicators for battle creation and queue
         * search.
         */
        data class Loaded(
            override val header: HeaderInfo,
            val isNotificationOn: Boolean,
            val friends: List<Friend>,
            val battles: List<Battle>,
            val forfeitBattleDialog: ForfeitBattleDialog? = null,
            val isBattleCreating: Boolean = false,
            val isSearchActive: Boolean = true,
            val isSearchingForBattle: Boolean = false,
        ) : BattleOverviewState(header) {

            data class Friend(
                val id: String,
                val icon: String,
                val name: String,
            )


            /**
             * createLoadedState builds a DuoBattle when the battle has exactly two players and a
             * MultiBattle otherwise. battleNav is the navigation data for opening that battle as
             * the current user.
             */
            sealed class Battle(
                open val battleId: String,
                open val title: String,
                open val buttonState: ButtonState,
                open val battleNav: BattleNav,
            ) {

                /**
                 * Scores are duelsWon rendered as text, falling back to "0" when a player has no
                 * total score entry. A Completed flag is true when that player's played duels
                 * equal the battle's nbDuels.
                 */
                data class DuoBattle(
                    override val battleId: String,
                    override val title: String,
                    override val buttonState: ButtonState,

                    val player1Icon: String,
                    val player1Name: String,
                    val player1Score: String,

                    val player2Icon: String,
                    val player2Name: String,
                    val player2Score: String,

                    val player1Completed: Boolean,
                    val player2Completed: Boolean,
                    override val battleNav: BattleNav,
                ) : Battle(battleId, title, buttonState, battleNav)

                data class MultiBattle(
                    override val battleId: String,
                    override val title: String,
                    override val buttonState: ButtonState,

                    val players: List<MultiBattlePlayer>,
                    override val battleNav: BattleNav,

                    ) : Battle(battleId, title, buttonState, battleNav) {

                    data class MultiBattlePlayer(
                        val icon: String,
                        val name: String,
                        val score: String,
                        val completed: Boolean,
                    )
                }
            }



            /**
             * PLAY means the user can still act or is not ahead of anyone. POKE means the user has
             * finished while someone is behind. POKED means a poke was already recorded today for
             * this battle.
             */
            enum class ButtonState {
                PLAY, POKE, POKED,
            }

            data class HeaderInfo(
                val icon: String,
                val title: String,
                val details: String,
            )

            data class ForfeitBattleDialog(
                val battleId: String,
                val title: String,
                val body: String,
            )
        }
    }

    /**
     * The raw battle entities from the last load, which pokePlayers and tryForfeitBattle use for
     * lookups. forfeitBattle removes entries only from the state list, not from this one.
     */
    private var battles: List<BattleEntity>? = null


    private val _state = MutableStateFlow<BattleOverviewState>(
        BattleOverviewState.Loading()
    )
    val state: StateFlow<BattleOverviewState> = _state


    /**
     * With no replay, an event emitted while nothing is collecting is not kept for a later
     * collector.
     */
    private val _event = MutableSharedFlow<BattleOverviewEvent>()
    val event: SharedFlow<BattleOverviewEvent> = _event

    //region init

    init {
        // Starts loading as soon as the view model exists, so the state leaves Loading without any
        // call from the UI.
        loadPage()
    }

    private fun loadPage() {
        viewModelScope.launch {
            val userRequest = playerInteractor.getMe()
            // On a reload after a queue search, user still holds the earlier player, so the Error
            // state keeps the header.
            if (userRequest.isFailure) {
                _state.value = BattleOverviewState.Error(
                    if (user != null) HeaderInfo(
                        icon = getEmoji(user!!.emoji),
                        title = user!!.name ?: "",
                        details = getHeaderDetails()
                    ) else null
                )
                return@launch
            }
            user = userRequest.getOrNull()

            // Battles and friends are fetched in child coroutines of this launch and run
            // concurrently while the notification flag is read.
            val battleRequest = async(block = BattleOverviewViewModelLoadPageBattlesDefClosure1x1x1(this@BattleOverviewViewModel))
            val friendsRequest = async(block = BattleOverviewViewModelLoadPageFriendsDefClosure1x1x1(this@BattleOverviewViewModel))
            val isNotificationOnRequest = notificationRepository.isNotificationOn()

            val battlesResult = battleRequest.await().getOrNull()
            // Stored before the friends result is checked, so it is refreshed even when the load
            // ends in Error.
            battles = battlesResult
            val friendsResult = friendsRequest.await().getOrNull()
            // Either list failing to load makes the whole page Error. Partial data is never shown.
            if (battlesResult == null || friendsResult == null) {
                _state.value = BattleOverviewState.Error(
                    if (user != null) HeaderInfo(
                        icon = getEmoji(user!!.emoji),
                        title = user!!.name ?: "",
                        details = getHeaderDetails()
                    ) else null
                )
                return@launch
            }

            _state.value = createLoadedState(
                isNotificationOnRequest,
                friendsResult,
                battlesResult
            )
            return@launch
        }
    }

    /**
     * Friends are hidden when the user already faces them in a two-player battle. Example: the
     * user U has battles {U,A} and {U,B,C}, and the friends are A and B. A is excluded, and B
     * stays, because three-player battles are not checked.
     */
    private suspend fun createLoadedState(
        isNotificationOnRequest: Boolean,
        friendsResult: List<PlayerApiDataModel>?,
        battlesResult: List<BattleEntity>?,
    ): BattleOverviewState.Loaded {
        return BattleOverviewState.Loaded(
            header = HeaderInfo(
                icon = getEmoji(user!!.emoji),
                title = user!!.name ?: "",
                details = getHeaderDetails()
            ),
            isNotificationOn = isNotificationOnRequest,
            // Friends already facing the user in a duo battle are left out
            friends = friendsResult?.filter { friend ->
                battlesResult?.mapNotNull { battle ->
                    if (battle.playerIds.size == 2)
                        // Takes the opponent as the first id in the pair that is not the user's.
                        battle.playerIds.first { it != user!!.playerId }
                    else null
                }?.contains(friend.playerId) == false
            }?.map {
                Friend(it.playerId, getEmoji(it.emoji), it.name ?: "")
            } ?: emptyList(),
            battles = battlesResult?.map { battle ->
                val buttonState = getButtonState(battle)
                // The friend filter above uses playerIds.size, while this choice uses
                // players.size.
                if (battle.players.size == 2) {
                    DuoBattle(
                        battleId = battle.id,
                        title = battle.name,
                        buttonState = buttonState,

                        player1Icon = getEmoji(battle.players[0].emoji),
                        player1Name = battle.players[0].name,
                        player1Score = battle.totalScores.firstOrNull { it.playerId == battle.players[0].playerId }?.duelsWon?.toString()
                            ?: "0",
                        player2Icon = getEmoji(battle.players[1].emoji),
                        player2Name = battle.players[1].name,
                        player2Score = battle.totalScores.firstOrNull { it.playerId == battle.players[1].playerId }?.duelsWon?.toString()
                            ?: "0",

                        player1Completed = battle.getNbPlayedDuels(battle.players[0].playerId) == battle.nbDuels,
                        player2Completed = battle.getNbPlayedDuels(battle.players[1].playerId) == battle.nbDuels,

                        battleNav = battle.toNav(user!!.playerId)
                    )
                } else {
                    MultiBattle(
                        battleId = battle.id,
                        title = battle.name,
                        buttonState = buttonState,
                        players = battle.players.map {
                            // Same score lookup as in DuoBattle, applied to each player in the
                            // battle's order.
                            val score = battle.totalScores.firstOrNull { p -> p.playerId == it.playerId }?.duelsWon?.toString()
                                ?: "0"
                            val isPlayerDone = battle.getNbPlayedDuels(it.playerId) == battle.nbDuels

                            MultiBattle.MultiBattlePlayer(
                                getEmoji(it.emoji), it.name, score, isPlayerDone
                            )
                        },
                        battleNav = battle.toNav(user!!.playerId)
                    )
                }
            } ?: emptyList()
        )
    }

    /**
     * Always returns an empty string, so every header currently has empty details.
     */
    private fun getHeaderDetails(): String {
        return ""
    }

    /**
     * opponentDuels is the minimum over all players, including the user. Example with nbDuels = 3:
     * if the user played 2, the result is PLAY. If the user played 3 and another player played 1,
     * then 3 <= 1 is false and the result is POKE, or POKED if a poke was recorded today. If
     * everyone played 3, then 3 <= 3 gives PLAY.
     */
    private suspend fun getButtonState(battle: BattleEntity): BattleOverviewState.Loaded.ButtonState {
        val opponentDuels = battle.players.map { battle.getNbPlayedDuels(it.playerId) }.min()
        val playerDuels = battle.getNbPlayedDuels(user!!.playerId)

        return when {
            playerDuels != battle.nbDuels -> BattleOverviewState.Loaded.ButtonState.PLAY
            playerDuels <= opponentDuels -> BattleOverviewState.Loaded.ButtonState.PLAY
            hasPokedTodayUseCase(battle.id) -> BattleOverviewState.Loaded.ButtonState.POKED
            else -> BattleOverviewState.Loaded.ButtonState.POKE
        }
    }

    //endregion

// region Actions

    fun pokePlayers(battleId: String) {
        // Any exception from the repositories or use cases is recorded to Crashlytics, and the
        // state is then left unchanged.
        viewModelScope.launch {
            try {
                // Does nothing when the id is not in the cached entities, for example before a
                // load finishes.
                val battle = battles?.firstOrNull { it.id == battleId } ?: return@launch
                val fromPlayerId = user!!.playerId
                // Only other players who have not yet played every duel receive the notification.
                val toPlayerIds = battle.players.filter {
                    it.playerId != user!!.playerId && battle.getNbPlayedDuels(it.playerId) < battle.nbDuels
                }.map { it.playerId }

                // The title is "A vs B" for a two-player battle and the battle name otherwise. The
                // body is a localized string that includes the user's name.
                notificationRepository.notifyUsers(
                    fromPlayerId,
                    toPlayerIds,
                    "Sutom Battle - ${if (battle.players.size == 2) "${battle.players[0].name} vs ${battle.players[1].name}" else battle.name}",
                    application.getString(R.string.battle_poke_body, user!!.name)
                )

                // Update the state
                setPokedUseCase(battleId)
                // Recording the poke first means the next loadPage computes POKED through
                // hasPokedTodayUseCase. The code below reflects that in the current state without
                // a reload.
                val currentState = _state.value
                if (currentState is BattleOverviewState.Loaded) {
                    val battles = currentState.battles.toMutableList()
                    val idx = battles.indexOfFirst { it.battleId == battleId }
                    if (idx != -1) {
                        // Replaces the item at the same index so the list order is kept.
                        val newOne = when (val battle = battles.removeAt(idx)) {
                            is DuoBattle -> battle.copy(buttonState = BattleOverviewState.Loaded.ButtonState.POKED)
                            is MultiBattle -> battle.copy(buttonState = BattleOverviewState.Loaded.ButtonState.POKED)
                        }
                        battles.add(idx, newOne)
                        _state.value = (_state.value as BattleOverviewState.Loaded).copy(battles = battles)
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The list in the state changes only when deletion succeeds. On failure the state is left
     * untouched, with no error shown.
     */
    fun forfeitBattle(battleId: String) {
        viewModelScope.launch {
            val deletionRequest = battleInteractor.deleteBattle(
                playerId = user!!.playerId,
                battleId = battleId
            )

            if (deletionRequest.isSuccess) {
                val currentState = _state.value
                if (currentState is BattleOverviewState.Loaded) {
                    val battles = currentState.battles.toMutableList()
                    val idx = battles.indexOfFirst { it.battleId == battleId }
                    battles.removeAt(idx)
                    _state.value = currentState.copy(
                        battles = battles
                    )
                }
            }
        }
    }

    /**
     * Only opens the confirmation dialog. The battle is deleted when forfeitBattle is called with
     * the dialog's battleId.
     */
    fun tryForfeitBattle(battleId: String) {
        val currentState = _state.value
        if (currentState !is BattleOverviewState.Loaded) {
            return
        }
        // Looked up in the cached entities to find the opponent's name for the dialog body. That
        // name is the first player who is not the user, or "" when battles is null.
        val battle = battles?.first { it.id == battleId }

        _state.value = currentState.copy(
            forfeitBattleDialog = Loaded.ForfeitBattleDialog(
                battleId = battleId,
                title = application.getString(R.string.battle_overview_forfeit_dialogue_title),
                body = application.getString(
                    R.string.battle_overview_forfeit_dialogue_body,
                    battle?.players?.first { it.playerId != user!!.playerId }?.name ?: ""
                )
            )
        )
    }

    fun dismissForfeitDialog() {
        val currentState = _state.value
        if (currentState !is BattleOverviewState.Loaded) {
            return
        }
        _state.value = currentState.copy(
            forfeitBattleDialog = null
        )
    }


    fun getUserName(): String {
        return user!!.name!!
    }


    /**
     * The spinner flag is set only if the state is Loaded. The failure and success branches below
     * cast to Loaded regardless.
     */
    fun createBattle(friendId: String) {
        viewModelScope.launch {
            if (_state.value is BattleOverviewState.Loaded) {
                _state.value = (_state.value as BattleOverviewState.Loaded).copy(
                    isBattleCreating = true
                )
            }

            // Creates a battle between the user and one friend with an empty name.
            val creationRequest = battleInteractor.createBattle(
                creatorId = user!!.playerId,
                friendsIds = listOf(friendId),
                name = ""

            )

            if (creationRequest.isFailure) {
                _state.value = (_state.value as BattleOverviewState.Loaded).copy(
                    isBattleCreating = false
                )
                return@launch
            }
            // Safe to unwrap here because the failure case returned above.
            val newBattle = creationRequest.getOrThrow()

            _state.value = (_state.value as BattleOverviewState.Loaded).copy(
                isBattleCreating = false
            )

            val nav = newBattle.toNav(user!!.playerId)

            // Get Language
            val languageRequest = languageInteractor.getLanguage()
            // Maps the language to an int: ENGLISH 1, SPANISH 2, and anything else, including a
            // failed read, 0.
            val languageOrdinal: Int = when (languageRequest.getOrNull()) {
                LanguageRepositoryImpl.SutomLanguage.ENGLISH -> 1
                LanguageRepositoryImpl.SutomLanguage.SPANISH -> 2
                else -> 0
            }

            // Get Difficulty
            val difficultyRequest = settingsInteractor.getDifficulty()
            // Maps the difficulty to an int: EASY 0 up to EXPERT 3. A failed read falls back to 1,
            // the same as MEDIUM.
            val ordinal: Int = when (difficultyRequest.getOrNull()) {
                Difficulty.EASY -> 0
                Difficulty.MEDIUM -> 1
                Difficulty.HARD -> 2
                Difficulty.EXPERT -> 3
                else -> 1
            }

            // Emitted after the spinner is cleared, so the collector can open the new battle with
            // these settings.
            _event.emit(
                BattleOverviewEvent.BattleCreated(
                    battleNav = nav,
                    language = languageOrdinal,
                    level = ordinal
                )
            )
        }
    }

    /**
     * The preference is saved first. The flag in the state is set only if saving does not throw.
     */
    fun activatedNotification() {
        viewModelScope.launch {
            try {
                notificationRepository.setIsNotificationOn(true)

                // Update state
                if (_state.value is BattleOverviewState.Loaded) {
                    val currentState = _state.value as BattleOverviewState.Loaded
                    _state.value = currentState.copy(
                        isNotificationOn = true
                    )
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getUserId(): String {
        return user!!.playerId
    }

    /**
     * Assumes the state is Loaded; both casts here fail otherwise. The flag stays true on success
     * until onAddedToQueueIncremental clears it.
     */
    fun searchForBattle() {
        viewModelScope.launch {
            _state.value = (state.value as BattleOverviewState.Loaded).copy(
                isSearchingForBattle = true
            )
            val battleRequest = battleInteractor.addToBattleQueue(getUserId())
            if (battleRequest.isSuccess) {
                onAddedToQueueIncremental()
            } else {
                _state.value = (state.value as BattleOverviewState.Loaded).copy(
                    isSearchingForBattle = false
                )
            }
        }
    }

    /**
     * Launched as a separate coroutine that waits three seconds, clears the search flag, and then
     * reloads the page so that any battle created by the queue appears.
     */
    private fun onAddedToQueueIncremental() {
        viewModelScope.launch {
            delay(3000)
            _state.value = (state.value as BattleOverviewState.Loaded).copy(
                isSearchingForBattle = false
            )
            loadPage()
        }
    }

    //endregion

    sealed interface BattleOverviewEvent {
        /**
         * language and level carry the ints computed in createBattle, not the enum values.
         */
        data class BattleCreated(val battleNav: BattleNav, val language: Int, val level: Int) : BattleOverviewEvent
    }
}
