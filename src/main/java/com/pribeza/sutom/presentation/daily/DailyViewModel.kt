/*
 * Drives the daily-word game screen. init builds a GameEngine and loads settings, the player, the
 * style, the daily word and its stats, then either replays today's saved result or hands the game
 * to play. GameEngine callbacks feed updateState, showSuccess and showFailure, which publish the
 * sealed State through liveState. One-off messages such as errors, style changes and credit-button
 * locking go out through liveEvent. Credit-spending actions check the cached player credits, call
 * the credit interactor and then lower the local player copy. Several members read lateinit fields
 * (player, gameStyle, dailyStats) that are set inside init, so init must reach those assignments
 * before callbacks or credit actions run.
 */
package com.pribeza.sutom.presentation.daily

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.R
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.data.model.DailyWordStatsApiDataModel
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.WordFeedbackApiDataModel
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.data.repository.CreditRepositoryImpl
import com.pribeza.sutom.data.repository.FeedbackRepository
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.domain.BackgroundPickerInteractor
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.DailyGameManager
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.GameManager
import com.pribeza.sutom.domain.IncrementGamesPlayedCounterInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.RatingInteractor
import com.pribeza.sutom.domain.RevealAdDelayManager
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.domain.StatisticsInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeView
import com.pribeza.sutom.presentation.components.dailytheme.model.Theme
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.mapper.toTheme
import com.pribeza.sutom.utils.removeAccents
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds the state of one daily game. The class-level init block only wires display state; the
 * public init() must be called to load and start the game.
 */
class DailyViewModel(
    private val context: Application,
    private val sutomKeyboardRepository: SutomKeyboardRepository,
    private val gameInteractor: DailyGameManager,
    private val gameStyleRepository: GameStyleRepository,
    private val playerInteractor: PlayerInteractor,
    private val creditInteractor: CreditInteractor,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val settingsInteractor: SettingsInteractor,
    internal val dailyInteractor: DailyInteractor,
    internal val statisticsInteractor: StatisticsInteractor,
    private val backgroundPickerInteractor: BackgroundPickerInteractor,
    private val revealAdDelayManager: RevealAdDelayManager,
    private val incrementGamesPlayedCounterInteractor: IncrementGamesPlayedCounterInteractor,
    private val languageInteractor: LanguageInteractor,
    private val ratingInteractor: RatingInteractor,
    private val feedbackRepository: FeedbackRepository,
) : ViewModel() {

    /**
     * Stays null until init() runs. Until then addChar, removeChar and refresh do nothing through
     * ?., while getTryCount and mapKeyStateList use !! and throw.
     */
    internal var gameEngine: GameEngine? = null

    /**
     * Starts at InitialState. init() moves it to LoadingState, then to GameState, SuccessState or
     * FailedState, or to ErrorState on any exception.
     */
    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    /**
     * Carries one-off Event values, set directly from main-thread coroutines and callbacks.
     */
    val liveEvent = SingleLiveEvent<Event>()

    /**
     * isAdReveal stays null until the init block's coroutine sets it; backgroundUrl is replaced on
     * each emission of the selected background flow.
     */
    internal val _liveDisplayState = MutableLiveData(DisplayState(backgroundUrl = null, isAdReveal = null))
    val liveDisplayState: LiveData<DisplayState> = _liveDisplayState

    // credits, then XP
    private val _liveCreditValue = MutableLiveData<Pair<Int, Int>>()
    /**
     * Both values fall back to 0 when the player's field is null (see updateCredits).
     */
    val liveCreditValue: LiveData<Pair<Int, Int>> = _liveCreditValue

    //region GameState
    internal var language: LanguageRepositoryImpl.SutomLanguage =
        runBlocking { languageInteractor.getLanguage().getOrNull() } ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
    /**
     * Null until init reads the setting; shareClicked treats only true as on.
     */
    internal var isTimerOn: Boolean? = null
    /**
     * Set when today's result was already saved. showSuccess then hides the reward, and
     * earnDailyReward returns at once.
     */
    internal var alreadyCompleted: Boolean = false
    /**
     * Set in init from getMe(true).getOrThrow(), so reading it earlier throws
     * UninitializedPropertyAccessException. Credit actions replace it with a copy whose credits
     * are lowered locally; refreshCredits replaces it with fresh data.
     */
    private lateinit var player: PlayerApiDataModel
    private var isAudioOn: Boolean? = null
    /**
     * init overwrites this with the setting, and there the default is true.
     */
    private var isPreviewOn: Boolean = false
    /**
     * Null counts as active in updateState: only an explicit false empties the key state list.
     */
    private var isSutomKeyboardActive: Boolean? = null
    /**
     * Set in init from the first emitted game style. The daily-theme branches and onSetDailyColor
     * or playWithDailyTheme may replace it.
     */
    private lateinit var gameStyle: SingleCharTextView.Style
    /**
     * Awaited in init after the rest of the setup; showSuccess reads it for the average and the
     * success rate.
     */
    private lateinit var dailyStats: DailyWordStatsApiDataModel
    /**
     * Null before init. getSuggestionInfo, the theme actions, feedback and sendWordScore return
     * early or yield null without it.
     */
    private var wordDataModel: DailyWordDataModel? = null
    /**
     * Set by onFeedbackChanged; onSendFeedback does nothing while it is null.
     */
    private var feedbackRate: Int? = null
    /**
     * At most one timer runs: startTimer cancels the previous job, and winning or losing cancels
     * it.
     */
    private var timerJob: Job? = null
    //endregion

    //region theme state
    private var themeButtonState: DailyThemeView.ThemeButtonState = DailyThemeView.ThemeButtonState.ENABLED
    //endregion

    private val removeCharCost: Int by lazy {
        // Read from remote config on first use and then kept for the ViewModel's lifetime; the
        // Long is narrowed with toInt.
        remoteConfigRepository.getLongValue("creditsCostBolt_2").toInt()
    }

    /**
     * Same lazy remote-config read as removeCharCost, used by revealALetter.
     */
    private val revealCharCost: Int by lazy {
        remoteConfigRepository.getLongValue("creditsCostReveal_2").toInt()
    }

    /**
     * Built from the daily word's partnership, and only when its title is not blank.
     */
    data class SuggestionInfo(
        val title: String,
        val info: String,
        val cta: String,
        val link: String,
    )

    /**
     * What the screen shows. Only SuccessState and FailedState carry the theme button state, which
     * resetButtonState rewrites after a purchase.
     */
    sealed class State {
        object InitialState : State()
        object LoadingState : State()
        object ErrorState : State()
        /**
         * keyStateList is empty when the keyboard repository reported the keyboard as inactive.
         */
        data class GameState(
            val motusWordList: List<MotusWord>,
            val preview: MotusWord?,
            val keyStateList: List<KeyState>,
            val showPreview: Boolean,
        ) : State()

        /**
         * avgStat and successRateStat are preformatted strings; see showSuccess for examples.
         */
        data class SuccessState(
            val motusWordList: List<MotusWord>,
            val showReward: Boolean,
            val avgStat: String,
            val successRateStat: String,
            val suggestionInfo: SuggestionInfo?,
            val dailyTheme: Theme? = null,
            val themeButtonState: DailyThemeView.ThemeButtonState,
        ) : State()

        /**
         * wordToGuess arrives in sentence case, for example "Chat".
         */
        data class FailedState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val suggestionInfo: SuggestionInfo?,
            val dailyTheme: Theme? = null,
            val themeButtonState: DailyThemeView.ThemeButtonState,
        ) : State()
    }

    /**
     * One-off messages to the screen.
     */
    sealed class Event {
        data class ErrorEvent(val message: String) : Event()
        object NoCreditsError : Event()
        data class ShareEvent(val message: String) : Event()
        data class LaunchReview(val reviewInfo: ReviewInfo) : Event()
        data class AudioEvent(val active: Boolean) : Event()
        object FeedbackErrorEvent : Event()
        object FeedbackSentEvent : Event()
        object SendingFeedbackEvent : Event()
        data class UpdateTimerEvent(val displayTime: String) : Event()
        /**
         * Always sent in pairs: each lock is followed by an unlock from a finally block.
         */
        object LockCreditButtonsEvent : Event()
        object UnLockCreditButtonsEvent : Event()
        /**
         * date may be null.
         */
        data class NextGame(val date: Date?, val language: LanguageRepositoryImpl.SutomLanguage) : Event()
        data class DisplayDailyThemeDialog(val theme: Theme) : Event()
        data class UpdateStyle(val style: SingleCharTextView.Style) : Event()
    }

    /**
     * backgroundUrl and isAdReveal are filled in by the init block's coroutine.
     */
    data class DisplayState(
        val backgroundUrl: String?,
        val isAdReveal: Boolean?,
        val title: String = "",
        val showSettings: Boolean = false,
    )

    /**
     * isAdReveal is computed once, from the remote flag and the application's noAds. The cast
     * throws if the Application is not a SutomApplication.
     */
    init {
        val isAdReveal =
            remoteConfigRepository.getBooleanValue("showRewardedReveal") && !(context as SutomApplication).noAds
        viewModelScope.launch {
            // The !! relies on _liveDisplayState having been created with an initial DisplayState.
            _liveDisplayState.value = liveDisplayState.value!!.copy(
                isAdReveal = isAdReveal
            )
            // collect suspends while the flow stays open, so this coroutine keeps running until
            // viewModelScope is cancelled. Each emission copies the current display state, so the
            // isAdReveal value set above is kept.
            backgroundPickerInteractor.getSelectedBackgroundUrl().collect {
                _liveDisplayState.value = liveDisplayState.value!!.copy(backgroundUrl = it)
            }
        }
        if (isAdReveal) {
            viewModelScope.launch {
                revealAdDelayManager.getDelayTimerFlow().collect {
                }
            }
        }
    }

    /**
     * The order of steps matters. The engine is created with the current language, the state goes
     * to LoadingState synchronously, and then one coroutine loads everything. Any exception in it
     * ends in ErrorState.
     */
    fun init() {
        gameEngine = GameEngine(
            gameManager = gameInteractor,
            context = context,
            language = language
        )
        _liveState.value = State.LoadingState
        viewModelScope.launch {
            try {
                // The stats request runs alongside the settings, player and style loads. It is
                // awaited at the end, so the waits overlap.
                val deferredDailyStats = async(block = DailyViewModelInitDailyStatsDefClosure1x1(this@DailyViewModel))
                isAudioOn = settingsInteractor.isAudioOn().getOrDefault(false)
                // The audio setting is pushed to the screen before the game itself is loaded.
                liveEvent.value = Event.AudioEvent(isAudioOn == true)
                isTimerOn = settingsInteractor.isTimerOn().getOrDefault(false)
                isPreviewOn = settingsInteractor.isPreviewOn().getOrDefault(true)
                isSutomKeyboardActive = sutomKeyboardRepository.isSutomKeyboardActive()
                // getOrThrow sends a failed player fetch straight to the catch, which sets
                // ErrorState.
                player = playerInteractor.getMe(true).getOrThrow()
                // Needs player, which was assigned just above.
                updateCredits()

                // first() takes the current style once; later style changes in the repository are
                // not observed here.
                gameStyle = gameStyleRepository.getGameStyle().first()
                wordDataModel = gameInteractor.getDailyWord()
                val themeOnDemand = wordDataModel?.partnership?.gridSet
                if (themeOnDemand != null) {
                    // A missing choice is treated like ASK. The dialog appears only if toTheme
                    // returns a theme; ALWAYS swaps the style silently and NEVER keeps it.
                    when (settingsInteractor.getDailyThemeChoice().getOrNull()) {
                        LocalDataSource.DailyThemeChoice.ALWAYS -> gameStyle = themeOnDemand.toStyle()
                        LocalDataSource.DailyThemeChoice.NEVER -> {}
                        LocalDataSource.DailyThemeChoice.ASK, null -> themeOnDemand.toTheme()?.let {
                            liveEvent.value = Event.DisplayDailyThemeDialog(it)
                        }
                    }
                }
                // Sent in every branch, with the theme style when ALWAYS replaced it.
                liveEvent.value = Event.UpdateStyle(gameStyle)
                // Needs gameStyle and wordDataModel, which are both set above.
                initThemeButtonState()

                // The deferred stats request is awaited only here. A failure throws and becomes
                // ErrorState, before any listener is registered.
                this@DailyViewModel.dailyStats = deferredDailyStats.await().getOrThrow()
                // Listeners are registered before gameEngine.init and before the saved-result
                // branch. Won and lost both cancel the timer, report the score with attempts
                // joined by ";" and switch to the end state.
                gameEngine?.setStateListeners(
                    onUpdateGameState = { attemptList, preview, _, _, _ ->
                        updateState(attemptList, preview)
                    },
                    onGameWon = { attemptList, _, attemptCount, _, _ ->
                        timerJob?.cancel()
                        sendWordScore(
                            attemptCount,
                            "WON",
                            attemptList.joinToString(";") { it.toString() }
                        )
                        showSuccess(attemptList)
                    },
                    onGameLost = { attemptList, wordToGuess, _, _ ->
                        timerJob?.cancel()
                        sendWordScore(
                            6,
                            "LOST",
                            attemptList.joinToString(";") { it.toString() }
                        )
                        showFailure(attemptList, wordToGuess)
                    },
                    onWordError = { word ->
                        liveEvent.value = Event.ErrorEvent(
                            context.getString(
                                R.string.word_invalid,
                                word
                            )
                        )
                    },
                    onTimerStarted = {
                        startTimer()
                    }
                )

                // wordDataModel!! throws if getDailyWord returned null, which leads to ErrorState.
                // The word is stripped of accents and upper-cased before the engine and the
                // saved-result lookup use it.
                val word = removeAccents(wordDataModel!!.word).uppercase()
                gameEngine?.init(
                    GameManager.WordToGuess(
                        id = wordDataModel!!.id,
                        word = word
                    )
                )
                // Today's saved result is looked up with the normalized word.
                val dailyResult = dailyInteractor.getDailyResultForToday(word).getOrNull()
                if (dailyResult != null) {
                    // Played already: show the saved grid and its result
                    alreadyCompleted = true
                    // The saved attempts are a JSON string, parsed back into a List<MotusWord>.
                    val attempts: List<MotusWord> = Gson().fromJson(dailyResult.attempts, DailyViewModelInitClosure1x20x1().type)
                    // Restoring attempts and duration on the engine lets getTryCount and
                    // shareClicked work on a replayed game.
                    gameEngine?.wordAttemptList = attempts.toMutableList()
                    gameEngine?.gameDuration = dailyResult.timeSpent
                    // The grid shown is built by fillWordList from the saved attempts and the word
                    // length.
                    val filledList = gameInteractor.fillWordList(attempts, word.length)
                    if (dailyResult.success) {
                        showSuccess(filledList)
                    } else {
                        showFailure(filledList, word)
                    }
                } else {
                    // With no saved result, play is handed to DailyViewModelInitClosure1x21x1 with
                    // the normalized word.
                    DailyViewModelInitClosure1x21x1(this@DailyViewModel, word).invoke(this)
                }
            } catch (e: Exception) {
                // Every failure above, including a null word, a failed player fetch or failed
                // stats, is recorded and shown as ErrorState.
                FirebaseCrashlytics.getInstance().recordException(e)
                _liveState.value = State.ErrorState
            }
        }
    }

    /**
     * Returns null when there is no word, no partnership, or a blank title.
     */
    private fun getSuggestionInfo(): SuggestionInfo? = wordDataModel?.partnership?.let {
        if (it.title.isNotBlank()) {
            SuggestionInfo(
                title = it.title,
                info = it.description,
                cta = it.cta,
                link = it.link
            )
        } else {
            null
        }
    }

    /**
     * showReward needs both the remote flag and a game not already completed. String.format uses
     * the default locale, so an average of 3.4567 gives "3.457", or "3,457" under a French locale.
     * The success rate is truncated: 2 won out of 3 gives 66.66…, shown as "66%".
     */
    private fun showSuccess(attemptList: List<MotusWord>) {
        val displayReward = remoteConfigRepository.getBooleanValue("dailyRewardCreditsEnabled")
        _liveState.value = State.SuccessState(
            motusWordList = attemptList,
            showReward = displayReward && !alreadyCompleted,
            avgStat = String.format("%.3f", dailyStats.average),
            successRateStat = "${(dailyStats.won.toFloat() / dailyStats.total * 100).toInt()}%",
            suggestionInfo = getSuggestionInfo(),
            dailyTheme = wordDataModel?.partnership?.gridSet?.toTheme(),
            themeButtonState = themeButtonState,
        )
    }

    /**
     * The word is lower-cased and its first character title-cased: "CHAT" becomes "Chat".
     */
    private fun showFailure(attemptList: List<MotusWord>, wordToGuess: String) {
        val sentenceCase = wordToGuess
            .lowercase()
            .replaceFirstChar { it.titlecase() }
        _liveState.value = State.FailedState(
            motusWordList = attemptList,
            wordToGuess = sentenceCase,
            suggestionInfo = getSuggestionInfo(),
            dailyTheme = wordDataModel?.partnership?.gridSet?.toTheme(),
            themeButtonState = themeButtonState,
        )
    }

    /**
     * Each second, DailyViewModelInitClosure1x17x1 gets the elapsed milliseconds since the
     * engine's start. With startTime 10000 and a current time of 13500, it gets 3500. The loop
     * stops when the job is cancelled or gameEngine becomes null.
     */
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            val onTick = DailyViewModelInitClosure1x17x1(this@DailyViewModel)
            while (isActive) {
                val engine = gameEngine ?: return@launch
                onTick(System.currentTimeMillis() - engine.startTime)
                delay(1000)
            }
        }
    }

    /**
     * Without a daily grid set, the state stays at its default. If the current style is the
     * theme's, the button is ENABLED; an owned theme is UNLOCKED; otherwise it is LOCKED with the
     * theme's cost. ownsGameStyle runs outside runCatching, so its errors reach init's catch,
     * while errors inside fall back to ENABLED.
     */
    private suspend fun initThemeButtonState() {
        val gridSet = wordDataModel?.partnership?.gridSet ?: return
        val ownsGameStyle = gameStyleRepository.ownsGameStyle(gridSet.colors.id)
        themeButtonState = runCatching {
            when (gameStyle.id) {
                gridSet.colors.id -> DailyThemeView.ThemeButtonState.ENABLED
                else -> {
                    if (ownsGameStyle) {
                        DailyThemeView.ThemeButtonState.UNLOCKED
                    } else {
                        DailyThemeView.ThemeButtonState.LOCKED(gridSet.colors.cost)
                    }
                }
            }
        }.getOrDefault(DailyThemeView.ThemeButtonState.ENABLED)
    }

    /**
     * Does nothing before init() has created the engine.
     */
    fun addChar(letter: String) {
        gameEngine?.addChar(letter)
    }

    fun removeChar() {
        gameEngine?.removeChar()
    }

    /**
     * "new_game" is logged only when a submission returns true and leaves exactly two attempts in
     * the list.
     */
    fun submitWord() {
        viewModelScope.launch {
            val remoteLogEvent = gameEngine?.submitWord()
            if (gameEngine?.wordAttemptList?.size == 2 && remoteLogEvent == true) {
                FirebaseAnalytics.getInstance(context).logEvent("new_game", null)
            }
        }
    }

    /**
     * Credits are republished on every grid update, which also surfaces the local deductions made
     * by the credit actions.
     */
    private fun updateState(attemptList: ArrayList<MotusWord>, preview: MotusWord?) {
        updateCredits()
        _liveState.value = State.GameState(
            motusWordList = attemptList,
            preview = preview,
            keyStateList = if (isSutomKeyboardActive != false) mapKeyStateList(attemptList) else emptyList(),
            showPreview = isPreviewOn
        )
    }

    private fun updateCredits() {
        _liveCreditValue.value = Pair(player.credits ?: 0, player.xp ?: 0)
    }

    /**
     * The !! throws if called before init; it is reached only from updateState, through the
     * engine's callbacks.
     */
    private fun mapKeyStateList(list: List<MotusWord>): List<KeyState> {
        return gameInteractor.mapKeyStateList(list, gameEngine!!.freeLetterList)
    }

    /**
     * Errors from stopping the engine are swallowed.
     */
    fun onStop() {
        viewModelScope.launch {
            runCatching { gameEngine?.stop() }
        }
    }

    fun refresh() {
        gameEngine?.refresh()
    }

    /**
     * Two separate coroutines run here: one records the ad as played, the other reveals a letter
     * without spending credits. Reveal errors are swallowed, and the buttons are always unlocked.
     */
    fun revealAFreeLetter() {
        viewModelScope.launch {
            revealAdDelayManager.onAdPlayed()
        }
        viewModelScope.launch {
            liveEvent.value = Event.LockCreditButtonsEvent
            try {
                gameEngine?.revealKeyboardLetter()
                gameEngine?.refresh()
            } catch (_: Exception) {
            } finally {
                liveEvent.value = Event.UnLockCreditButtonsEvent
            }
        }
    }

    /**
     * The cost comes from remote config on first use.
     */
    fun revealALetter() = spendCreditsOn(revealCharCost) { it.revealKeyboardLetter() }

    fun removeALetter() = spendCreditsOn(removeCharCost) { it.removeKeyboardLetter() }

    /** Reveals or removes a keyboard letter through [use], paid with [cost] credits once it took effect. */
    private fun spendCreditsOn(cost: Int, use: (GameEngine) -> Boolean) {
        // The flow is: check the cached credits, apply the letter change, then charge. No lock or
        // unlock events are sent unless the change happened.
        viewModelScope.launch {
            val engine = gameEngine ?: return@launch
            // The check uses the local player copy, not the server. With 3 credits and a cost of
            // 5, NoCreditsError is sent and the grid is left alone.
            if ((player.credits ?: 0) < cost) {
                liveEvent.value = Event.NoCreditsError
            } else {
                // If use returns false, nothing is charged and no events are sent.
                if (!use(engine)) return@launch
                liveEvent.value = Event.LockCreditButtonsEvent
                try {
                    // The letter change from use has already been applied at this point. Only
                    // InsufficientCreditsException is turned into NoCreditsError; other exceptions
                    // are swallowed without an event.
                    creditInteractor.consumeCredits(cost)
                    // Lowers the local credits, for example from 10 to 7 for a cost of 3.
                    // liveCreditValue picks this up at the next updateCredits call, such as one
                    // from updateState.
                    player = player.copy(credits = (player.credits ?: 0) - cost)
                    engine.refresh()
                } catch (e: Exception) {
                    if (e is CreditRepositoryImpl.InsufficientCreditsException) {
                        liveEvent.value = Event.NoCreditsError
                    }
                } finally {
                    liveEvent.value = Event.UnLockCreditButtonsEvent
                }
            }
        }
    }

    /**
     * "end_game" is logged before the id check, so it is sent even without a word id. The later
     * steps run in order, and a failure in one skips the rest; it is then only logged.
     */
    private fun sendWordScore(attemptCount: Int, result: String, grids: String) {
        FirebaseAnalytics.getInstance(context).logEvent("end_game", null)
        val wordId = wordDataModel?.id ?: return
        viewModelScope.launch {
            try {
                incrementGamesPlayedCounterInteractor.invoke()
                FirebaseAnalytics.getInstance(context).logEvent("postScore", null)
                playerInteractor.updatePlayerStats()
                gameInteractor.sendWordScore(wordId, attemptCount, result, grids)
            } catch (e: Exception) {
                Log.e("Sutom", e.stackTraceToString())
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    /**
     * If the fetch fails, the old player and the displayed credits are kept.
     */
    private fun refreshCredits() {
        viewModelScope.launch {
            playerInteractor.getMe().getOrNull()?.let {
                player = it
                updateCredits()
            }
        }
    }

    /**
     * Throws if called before init() has created the engine.
     */
    fun getTryCount(): Int {
        return gameEngine!!.wordAttemptList.size
    }

    fun getFlag(): String = language.flag

    /**
     * A next history date goes to DailyViewModelContinueClickedClosure1x1x1; no date, or a failed
     * lookup, goes to DailyViewModelContinueClickedClosure1x2x1.
     */
    fun continueClicked() {
        viewModelScope.launch {
            val date = dailyInteractor.getNextHistoryItem(language).getOrNull()
            if (date != null) {
                DailyViewModelContinueClickedClosure1x1x1(this@DailyViewModel, date).invoke(this)
            } else {
                DailyViewModelContinueClickedClosure1x2x1(this@DailyViewModel).invoke(this)
            }
        }
    }

    /**
     * Rows outside 1..6 give -1 and are skipped by the creditCount > 0 check. For example, 4 tries
     * with isDouble adds twice the "credits_reward_45" value. Errors are swallowed.
     */
    fun earnDailyReward(tryCount: Int, isDouble: Boolean = false) {
        // A game finished in an earlier session was rewarded then
        if (alreadyCompleted) return
        viewModelScope.launch {
            try {
                val creditCount = getRewardedCreditCount(tryCount)
                if (creditCount > 0) {
                    val count = if (isDouble) {
                        creditCount * 2
                    } else {
                        creditCount
                    }
                    creditInteractor.addCredits(count)
                    refreshCredits()
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Maps the row to a remote-config key: 1–3, 4–5 and 6 each have their own key. Any other row,
     * for example 0 or 7, returns -1.
     */
    fun getRewardedCreditCount(rowIndex: Int): Int {
        val countKey = when (rowIndex) {
            in 1..3 -> "credits_reward_13"
            in 4..5 -> "credits_reward_45"
            6 -> "credits_reward_6"
            else -> null
        }

        return if (countKey != null) remoteConfigRepository.getLongValue(countKey).toInt() else -1
    }

    /**
     * The backup flag is passed only when isTimerOn is exactly true.
     */
    fun shareClicked() {
        val engine = gameEngine ?: return
        liveEvent.value = Event.ShareEvent(engine.generateShareMessage(backup = isTimerOn == true))
    }

    /**
     * Asks for a review flow only when the player has not rated yet. A failed request is silently
     * ignored.
     */
    fun rateApp() {
        if (ratingInteractor.hasRated().not()) {
            val manager = ReviewManagerFactory.create(context)
            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    liveEvent.value = Event.LaunchReview(request.result)
                }
            }
        }
    }

    fun onFeedbackChanged(rate: Int) {
        feedbackRate = rate
    }

    /**
     * Both a loaded word and a chosen rate are needed. A null word id is sent as an empty string,
     * and the rate is sent as text, for example 4 becomes "4". The feedback is marked as given
     * only after the post succeeds.
     */
    fun onSendFeedback() {
        val model = wordDataModel ?: return
        val rate = feedbackRate ?: return
        liveEvent.value = Event.SendingFeedbackEvent
        viewModelScope.launch {
            try {
                feedbackRepository.postDailyWordFeedback(
                    WordFeedbackApiDataModel(wordId = model.id.orEmpty(), feedback = rate.toString())
                )
                gameInteractor.setDailyFeedbackGiven(model)
                liveEvent.value = Event.FeedbackSentEvent
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                liveEvent.value = Event.FeedbackErrorEvent
            }
        }
    }

    /**
     * ENABLED does nothing. UNLOCKED selects the owned theme for free. LOCKED first checks the
     * cached credits, then consumes the cost and lowers the local count before selecting. Both
     * unlock branches then apply the style and push the new button state into the end screen.
     */
    fun onSetDailyColor() {
        viewModelScope.launch {
            val gridSet = wordDataModel?.partnership?.gridSet ?: return@launch
            when (themeButtonState) {
                DailyThemeView.ThemeButtonState.ENABLED -> {
                    return@launch
                }
                DailyThemeView.ThemeButtonState.UNLOCKED -> {
                    themeButtonState = DailyThemeView.ThemeButtonState.ENABLED
                    gameStyleRepository.selectStyle(gridSet)
                }
                is DailyThemeView.ThemeButtonState.LOCKED -> {
                    if ((player.credits ?: 0) < gridSet.colors.cost) {
                        liveEvent.value = Event.NoCreditsError
                        return@launch
                    }
                    creditInteractor.consumeCredits(gridSet.colors.cost)
                    player = player.copy(credits = (player.credits ?: 0) - gridSet.colors.cost)
                    updateCredits()
                    themeButtonState = DailyThemeView.ThemeButtonState.ENABLED
                    gameStyleRepository.selectStyle(gridSet)
                }
            }
            gameStyle = gridSet.toStyle()
            liveEvent.value = Event.UpdateStyle(gameStyle)
            resetButtonState()
        }
    }

    /**
     * Only SuccessState and FailedState carry a theme button, so other states are left unchanged.
     */
    private fun resetButtonState() {
        when (val currentState = _liveState.value) {
            is State.SuccessState -> _liveState.value = currentState.copy(themeButtonState = themeButtonState)
            is State.FailedState -> _liveState.value = currentState.copy(themeButtonState = themeButtonState)
            else -> {}
        }
    }

    /**
     * Saving ALWAYS makes later init calls apply the theme without asking. The theme button state
     * is not recomputed here.
     */
    fun playWithDailyTheme() {
        viewModelScope.launch {
            settingsInteractor.setDailyThemeChoice(LocalDataSource.DailyThemeChoice.ALWAYS)
            val gridSet = wordDataModel?.partnership?.gridSet ?: return@launch
            gameStyle = gridSet.toStyle()
            liveEvent.value = Event.UpdateStyle(gameStyle)
        }
    }

    /**
     * Needs the remote flag and an application with ads enabled; the cast throws for a
     * non-SutomApplication context.
     */
    fun showBanner(): Boolean {
        return remoteConfigRepository.getBooleanValue("showGameBanner") &&
                !(context as SutomApplication).noAds
    }
}
