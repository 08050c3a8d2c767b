/*
 * Holds the screen state for one game in a word battle and forwards player input to a GameEngine.
 * Construction starts two coroutines: one reads the chosen background URL, and one (only when
 * rewarded reveals are on) follows the ad delay timer. One of the init overloads must run next,
 * because it records the battle and starts setup, which moves the screen from InitialState to
 * LoadingState. After that, letter entry, submission, paid hints and ad pacing update two LiveData
 * streams and one-shot events, and sendWordScore reports the result for the stored duelId.
 */
package com.pribeza.sutom.presentation.battles.game

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.AdRepository
import com.pribeza.sutom.data.repository.CreditRepositoryImpl
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.domain.BackgroundPickerInteractor
import com.pribeza.sutom.domain.BattleGameManager
import com.pribeza.sutom.domain.BattleInteractor
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.GetGamesPlayedCounterInteractor
import com.pribeza.sutom.domain.IncrementGamesPlayedCounterInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.PracticeInteractor
import com.pribeza.sutom.domain.RevealAdDelayManager
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.model.KeyState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class BattleGameViewModel(
    internal val context: Application,
    private val motusRepository: MotusRepository,
    internal val sutomKeyboardRepository: SutomKeyboardRepository,
    internal val gameInteractor: BattleGameManager,
    internal val gameStyleRepository: GameStyleRepository,
    private val languageInteractor: LanguageInteractor,
    internal val playerInteractor: PlayerInteractor,
    private val creditInteractor: CreditInteractor,
    internal val battleInteractor: BattleInteractor,

    private val adRepository: AdRepository,
    private val practiceInteractor: PracticeInteractor,
    internal val settingsInteractor: SettingsInteractor,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val backgroundPickerInteractor: BackgroundPickerInteractor,
    private val revealAdDelayManager: RevealAdDelayManager,
    internal val incrementGamesPlayedCounterInteractor: IncrementGamesPlayedCounterInteractor,
    private val getGamesPlayedCounterInteractor: GetGamesPlayedCounterInteractor
) : ViewModel() {
    /**
     * These lateinit fields must be assigned before tickerFlow, updateState, sendWordScore or the
     * credit actions read them; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var gameEngine: GameEngine
    internal lateinit var player: PlayerApiDataModel
    internal lateinit var gameStyle: SingleCharTextView.Style
    internal var isPreviewOn = false
    internal var isAudioOn: Boolean? = null
    private lateinit var battle: BattleNav
    /**
     * Must be non-null by the time sendWordScore runs, since that method dereferences it with !!.
     */
    internal var duelId: String? = null
    internal var timer: Job? = null
    /**
     * Starts with both fields null so that the init block always has a value to copy when it fills
     * in isAdReveal.
     */
    internal val _liveDisplayState = MutableLiveData(DisplayState(null, null))
    data class DisplayState(
        val backgroundUrl: String?,
        val isAdReveal: Boolean?
    )
    val liveDisplayState: LiveData<DisplayState>
        get() = _liveDisplayState

    internal val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State>
        get() = _liveState

    val liveEvent = SingleLiveEvent<Event>()

    internal var language = SutomLanguage.FRENCH
    internal var isSutomKeyboardActive = true
    internal var difficulty = MotusRepository.Difficulty.EASY
    /**
     * Both costs come from remote config on first use and are narrowed from Long to Int, so a
     * later config change does not affect a cost that has already been read.
     */
    private val removeCharCost: Int by lazy { remoteConfigRepository.getLongValue("creditsCostBolt_2").toInt() }
    private val revealCharCost: Int by lazy { remoteConfigRepository.getLongValue("creditsCostReveal_2").toInt() }

    init {
        // Rewarded reveals need the remote flag to be true and the application's noAds to be
        // false. The cast means the Application passed in must be a SutomApplication.
        val isAdReveal = remoteConfigRepository.getBooleanValue("showRewardedReveal") &&
                !(context as SutomApplication).noAds
        viewModelScope.launch {
            _liveDisplayState.value = _liveDisplayState.value!!.copy(
                isAdReveal = isAdReveal
            )

            // Collecting keeps this coroutine running for as long as viewModelScope lives, and
            // each emitted URL goes to the collector object. The coroutine therefore has no
            // further steps after this line.
            backgroundPickerInteractor.getSelectedBackgroundUrl()
                .collect(BattleGameViewModelClosure1x1(this@BattleGameViewModel))
        }
        // The delay timer is followed only when rewarded reveals are on. When they are off,
        // revealAdDelayManager is never collected here.
        if (isAdReveal) {
            viewModelScope.launch {
                revealAdDelayManager.getDelayTimerFlow()
                    .collect(BattleGameViewModelClosure2x1(this@BattleGameViewModel))
            }
        }
    }


    fun init(
        refresh: Boolean = false,
        battle: BattleNav,
        languageInt: Int,
        levelInt: Int
    ) {
        // Maps the integer codes into enums inside a coroutine because the fallback reads stored
        // preferences, which are suspend calls. The state changes to LoadingState only after this
        // mapping is done.
        viewModelScope.launch {
            // Codes 0 to 2 choose a language directly. Any other code, such as -1, uses the saved
            // language, or FRENCH when that read fails or returns nothing.
            val language = when (languageInt) {
                0 -> SutomLanguage.FRENCH
                1 -> SutomLanguage.ENGLISH
                2 -> SutomLanguage.SPANISH
                else -> languageInteractor.getLanguage().getOrNull()
                    ?: SutomLanguage.FRENCH
            }
            // Codes 0 to 3 give EASY to EXPERT, the same order updateState uses for
            // difficultyPosition, so a position can be passed back in as levelInt. Other codes use
            // the saved difficulty, or EASY.
            val difficulty = when (levelInt) {
                0 -> MotusRepository.Difficulty.EASY
                1 -> MotusRepository.Difficulty.MEDIUM
                2 -> MotusRepository.Difficulty.HARD
                3 -> MotusRepository.Difficulty.EXPERT
                else -> settingsInteractor.getDifficulty().getOrNull()
                    ?: MotusRepository.Difficulty.EASY
            }
            init(refresh, battle, language, difficulty)
        }
    }

    fun init(
        refresh: Boolean = false,
        battle: BattleNav,
        languageInt: SutomLanguage,
        levelInt: MotusRepository.Difficulty
    ) {
        this.battle = battle
        this._liveState.value = State.LoadingState

        // Setup runs in a coroutine, so this method returns while the state is still LoadingState.
        viewModelScope.launch(
            block = BattleGameViewModelInitClosure2(refresh, this, languageInt, levelInt, battle)
        )
    }

    /**
     * Emits the elapsed milliseconds once at once, then once a second until the engine reports the
     * game has ended. For example, with startTime 10_000 and a clock of 12_500, the first value is
     * 2_500. The first emission happens even when the game has already ended.
     */
    fun tickerFlow(): Flow<Long> = flow {
        val startTime = gameEngine.startTime
        emit(System.currentTimeMillis() - startTime)
        delay(1_000)
        while (!gameEngine.isGameEnded()) {
            emit(System.currentTimeMillis() - startTime)
            delay(1_000)
        }
    }

    internal fun sendWordScore(
        attemptCount: Int,
        status: String,
        grid: String
    ) {
        viewModelScope.launch {
            // A null gameDuration is sent as 0. A failure is written only to logcat and
            // Crashlytics and is never shown to the player.
            battleInteractor.sendDuelScore(
                playerId = player.playerId,
                battleId = battle.id,
                duelId = duelId!!,
                attempt = attemptCount,
                grid = grid,
                gameDuration = gameEngine.gameDuration ?: 0,
                status = status
            ).onFailure {
                Log.e("Sutom", it.stackTraceToString())
                FirebaseCrashlytics.getInstance().log("Error: ${it.message}")
            }
        }
    }

    fun addChar(letter: String) {
        gameEngine.addChar(letter)
    }

    fun removeChar() {
        gameEngine.removeChar()
    }

    fun submitWord() {
        viewModelScope.launch {
            // The analytics event fires only when a submission succeeds and the attempt list holds
            // exactly two entries. That limits it to the one submission that brings the list to
            // that size.
            if (gameEngine.submitWord() && gameEngine.wordAttemptList.size == 2) {
                FirebaseAnalytics.getInstance(context).logEvent("new_game", null)
            }
        }
    }

    internal fun updateState(
        list: ArrayList<MotusWord>,
        word: MotusWord
    ) {
        // Builds a new GameState snapshot each time it is called. The key state list is computed
        // only while the custom keyboard is active, and otherwise is empty. A missing credit count
        // shows as 0.
        _liveState.value = State.GameState(
            motusWordList = list,
            preview = word,
            gameStyle = gameStyle,
            keyStateList = if (isSutomKeyboardActive) {
                mapKeyStateList(list)
            } else {
                listOf()
            },
            difficultyPosition = when (difficulty) {
                MotusRepository.Difficulty.EASY -> 0
                MotusRepository.Difficulty.MEDIUM -> 1
                MotusRepository.Difficulty.HARD -> 2
                MotusRepository.Difficulty.EXPERT -> 3
            },
            language = when (language) {
                SutomLanguage.FRENCH -> "Français"
                SutomLanguage.GERMAN -> ""
                SutomLanguage.ENGLISH -> "English"
                SutomLanguage.SPANISH -> "Español"
                SutomLanguage.ITALIAN -> ""
                SutomLanguage.PORTUGUESE -> ""
            },
            showPreview = isPreviewOn,
            credits = player.credits ?: 0
        )
    }

    private fun mapKeyStateList(list: List<MotusWord>): List<KeyState> =
        gameInteractor.mapKeyStateList(list, gameEngine.freeLetterList)

    internal fun handleAd() {
        viewModelScope.launch {
            adRepository.incrementAdCount()
            // The counter goes up before it is read, so the first call sees 1 and fires
            // LoadAdEvent. The second sees 2 and fires ShowAdEvent after 1.5 s. After that, odd
            // counts load an ad and even counts show one.
            val showAd = adRepository.getAdCount().let { it > 0 && it.rem(2) == 0 }
            if (!showAd) {
                liveEvent.value = Event.LoadAdEvent
            } else {
                delay(1500L)
                liveEvent.value = Event.ShowAdEvent
            }
        }
    }

    fun onDestroy() {
        viewModelScope.launch {
            gameEngine.stop()
        }
    }

    fun refresh() = gameEngine.refresh()

    internal suspend fun abandonGame() {
        gameEngine.abandonGame()
    }

    /**
     * When getMe fails, the previous player, and with it the previous credit count, is kept. The
     * engine is refreshed in either case.
     */
    fun refreshCredits() {
        viewModelScope.launch {
            playerInteractor.getMe().onSuccess {
                player = it
            }
            refresh()
        }
    }

    /**
     * Two separate coroutines run here, so the ad-played notice and the reveal do not wait for
     * each other. This reveal charges no credits. Any exception is ignored, and the finally block
     * still unlocks the buttons.
     */
    fun revealAFreeLetter() {
        viewModelScope.launch {
            revealAdDelayManager.onAdPlayed()
        }
        viewModelScope.launch {
            val engine = gameEngine
            liveEvent.value = Event.LockCreditButtonsEvent
            try {
                engine.revealKeyboardLetter()
                gameEngine.refresh()
            } catch (e: Exception) {

            } finally {
                liveEvent.value = Event.UnLockCreditButtonsEvent
            }
        }
    }

    fun revealALetter() {
        viewModelScope.launch {
            // Checks the locally cached credits before calling the engine. If the engine reveals
            // nothing, the method returns before locking the buttons or charging. For example, 3
            // credits with a cost of 5 only sends NoCreditsError.
            if ((player.credits ?: 0) < revealCharCost) {
                liveEvent.value = Event.NoCreditsError
                return@launch
            }
            if (!gameEngine.revealKeyboardLetter()) return@launch
            try {
                liveEvent.value = Event.LockCreditButtonsEvent
                creditInteractor.consumeCredits(revealCharCost)
                // Lowers the cached balance by the cost so the next GameState shows the new count
                // without fetching the player again.
                player = player.copy(credits = (player.credits ?: 0) - revealCharCost)
                gameEngine.refresh()
            } catch (e: Exception) {
                // Only a shortage of credits reaches the user as an event. Other exceptions give
                // no event, and the finally block always sends UnLockCreditButtonsEvent.
                if (e is CreditRepositoryImpl.InsufficientCreditsException) {
                    liveEvent.value = Event.NoCreditsError
                }
            } finally {
                liveEvent.value = Event.UnLockCreditButtonsEvent
            }
        }
    }

    /**
     * Follows the same order as revealALetter: local credit check, engine action, lock, charge,
     * cached balance update, refresh, unlock.
     */
    fun removeALetter() {
        viewModelScope.launch {
            if ((player.credits ?: 0) < removeCharCost) {
                liveEvent.value = Event.NoCreditsError
                return@launch
            }
            if (!gameEngine.removeKeyboardLetter()) return@launch
            try {
                liveEvent.value = Event.LockCreditButtonsEvent
                creditInteractor.consumeCredits(removeCharCost)
                player = player.copy(credits = player.credits!! - removeCharCost)
                gameEngine.refresh()
            } catch (e: Exception) {
                if (e is CreditRepositoryImpl.InsufficientCreditsException) {
                    liveEvent.value = Event.NoCreditsError
                }
            } finally {
                liveEvent.value = Event.UnLockCreditButtonsEvent
            }
        }
    }

    fun reloadDB() {
        viewModelScope.launch {
            try {
                // The old practice words are deleted before the update. Then the game starts again
                // with refresh set to true, using the stored battle, language and difficulty. Any
                // failure along the way sends ReloadDictionary instead.
                practiceInteractor.deleteAllPracticeWords()
                practiceInteractor.updatePracticeWords()
                init(true, battle, language, difficulty)
            } catch (e: Exception) {
                liveEvent.value = Event.ReloadDictionary
            }
        }
    }

    /**
     * The screen starts in InitialState, and init changes it to LoadingState. GameState carries
     * one board snapshot, while SuccessState and FailedState carry the word to guess and a time
     * string.
     */
    sealed class State {
        object InitialState : State()
        object LoadingState : State()
        data class GameState(
            val motusWordList: List<MotusWord>,
            val preview: MotusWord?,
            val gameStyle: SingleCharTextView.Style,
            val keyStateList: List<KeyState>,
            val difficultyPosition: Int,
            val language: String,
            val showPreview: Boolean,
            val credits: Int
        ) : State()

        data class SuccessState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val gameStyle: SingleCharTextView.Style,
            val time: String
        ) : State()

        data class FailedState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val gameStyle: SingleCharTextView.Style,
            val time: String
        ) : State()
    }

    /**
     * One-off signals for the view. The lock and unlock pair surrounds each credit or reveal
     * action, so the buttons cannot start a second hint while one is in progress.
     */
    sealed class Event {
        object LockCreditButtonsEvent : Event()
        object UnLockCreditButtonsEvent : Event()
        data class UpdateTimerEvent(val displayTime: String) : Event()
        data class ErrorEvent(val message: String) : Event()
        object LoadAdEvent : Event()
        object ShowAdEvent : Event()
        data class AudioEvent(val active: Boolean) : Event()

        object ReloadDictionary : Event()
        object NoCreditsError : Event()
    }
}
