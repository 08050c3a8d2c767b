/*
 * Runs one past-date puzzle screen. `init(date, language)` builds a `GameEngine`, loads settings,
 * the player, the game style and the day's stats, and registers engine callbacks that turn play
 * into `State` values on `liveState`. It then loads the word and replays any saved attempts.
 * One-off UI actions such as style changes, ads, credit-button locking, errors and navigation go
 * out through `liveEvent`. Credits are tracked in a local `player` copy mirrored to
 * `liveCreditValue`, and the background and ad-reveal flag live in `liveDisplayState`. `init` must
 * run first, because `player`, `language`, `gameStyle` and `dailyStats` are lateinit and the
 * credit, theme and navigation actions read them.
 */
package com.pribeza.sutom.presentation.history

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.R
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.data.model.DailyWordStatsApiDataModel
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.toDailyWordDataModel
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.data.repository.CreditRepositoryImpl
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.data.repository.StatisticsRepository
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.domain.BackgroundPickerInteractor
import com.pribeza.sutom.domain.CalendarInteractor
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.GameManager
import com.pribeza.sutom.domain.HistoryGameManager
import com.pribeza.sutom.domain.IncrementGamesPlayedCounterInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.RevealAdDelayManager
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.domain.ShouldShowGlobalInterstitialCounterInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeView
import com.pribeza.sutom.presentation.components.dailytheme.model.Theme
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.mapper.toTheme
import com.pribeza.sutom.utils.formatFullDate
import com.pribeza.sutom.utils.removeAccents
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HistoryViewModel(
    private val context: Application,
    private val sutomKeyboardRepository: SutomKeyboardRepository,
    private val gameInteractor: HistoryGameManager,
    private val gameStyleRepository: GameStyleRepository,
    private val playerInteractor: PlayerInteractor,
    private val creditInteractor: CreditInteractor,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val settingsInteractor: SettingsInteractor,
    private val dailyInteractor: DailyInteractor,
    private val backgroundPickerInteractor: BackgroundPickerInteractor,
    private val statisticsRepository: StatisticsRepository,
    private val revealAdDelayManager: RevealAdDelayManager,
    private val incrementGamesPlayedCounterInteractor: IncrementGamesPlayedCounterInteractor,
    private val shouldShowGlobalInterstitialCounterInteractor: ShouldShowGlobalInterstitialCounterInteractor,
    private val calendarInteractor: CalendarInteractor,
) : ViewModel() {

    /**
     * Stays null until `init` runs, so the forwarding methods that use `?.` do nothing before
     * then, while `tryCount` and `mapKeyStateList` use `!!` and need it set.
     */
    private var gameEngine: GameEngine? = null

    /**
     * Starts as `InitialState`, and `init` moves it to `LoadingState`. From there, the engine
     * callbacks produce `GameState`, `SuccessState` or `FailedState`, and any exception during
     * loading produces `ErrorState`.
     */
    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    /**
     * Carries one-off actions, unlike `liveState`, which holds what the screen currently shows.
     */
    val liveEvent = SingleLiveEvent<Event>()

    /**
     * Both fields are null until the init-block coroutine fills them, and each writer uses `copy`
     * so it changes only its own field.
     */
    private val _liveDisplayState = MutableLiveData(DisplayState(backgroundUrl = null, isAdReveal = null))
    val liveDisplayState: LiveData<DisplayState> = _liveDisplayState

    /**
     * Mirrors `player.credits` with null shown as 0, except that `incrementCredits` bumps it
     * directly without touching `player`.
     */
    private val _liveCreditValue = MutableLiveData<Int>()
    val liveCreditValue: LiveData<Int> = _liveCreditValue

    /**
     * Becomes true once the first `SuccessState` is emitted, so any later `SuccessState` carries
     * `showResult = false`. `onGameLost` reads this flag but never sets it.
     */
    private var successShown: Boolean = false

    //region GameState
    private lateinit var player: PlayerApiDataModel
    /**
     * Null until `init` reads the setting, and false if that read fails.
     */
    private var isAudioOn: Boolean? = null
    private var isPreviewOn: Boolean = false
    /**
     * Null means the setting was not read yet, and `updateState` treats null the same as true.
     */
    private var isSutomKeyboardActive: Boolean? = null
    private lateinit var gameStyle: SingleCharTextView.Style
    private lateinit var dailyStats: DailyWordStatsApiDataModel
    /**
     * Stays null when `getWord` fails, and then the `!!` in `init` throws, which ends in
     * `ErrorState`.
     */
    private var wordDataModel: DailyWordDataModel? = null
    private lateinit var language: LanguageRepositoryImpl.SutomLanguage
    //endregion

    //region theme state
    private var themeButtonState: DailyThemeView.ThemeButtonState = DailyThemeView.ThemeButtonState.ENABLED
    //endregion

    private val removeCharCost: Int by lazy {
        // Read from remote config on first use only, with the Long value truncated to Int.
        remoteConfigRepository.getLongValue("creditsCostBolt_2").toInt()
    }

    private val revealCharCost: Int by lazy {
        remoteConfigRepository.getLongValue("creditsCostReveal_2").toInt()
    }

    /**
     * Built from the word's partnership only when its title is not blank, so a partnership with a
     * blank title yields no suggestion.
     */
    data class SuggestionInfo(
        val title: String,
        val info: String,
        val cta: String,
        val link: String,
    )

    sealed class State {
        object InitialState : State()
        object LoadingState : State()
        object ErrorState : State()
        data class GameState(
            val motusWordList: List<MotusWord>,
            val preview: MotusWord?,
            val keyStateList: List<KeyState>,
            val showPreview: Boolean,
        ) : State()

        /**
         * `showResult` is false when a win was already shown, and `themeButtonState` mirrors the
         * view model's field at the time of emission; `resetButtonState` and `unlockAdSuccess`
         * later replace these two values through `copy`.
         */
        data class SuccessState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val displayReward: Boolean,
            val avgStat: String,
            val successRateStat: String,
            val suggestionInfo: SuggestionInfo?,
            val dailyTheme: Theme? = null,
            val themeButtonState: DailyThemeView.ThemeButtonState,
            val showResult: Boolean,
        ) : State()

        data class FailedState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val suggestionInfo: SuggestionInfo?,
            val dailyTheme: Theme? = null,
            val themeButtonState: DailyThemeView.ThemeButtonState,
            val showResult: Boolean,
        ) : State()
    }

    sealed class Event {
        data class UpdateStyle(val style: SingleCharTextView.Style) : Event()
        data object ShowAd : Event()
        object LockCreditButtonsEvent : Event()
        object UnLockCreditButtonsEvent : Event()
        object NoCreditsError : Event()
        /**
         * `date` is null when `getNextHistoryItem` fails, because `continueClicked` passes
         * `getOrNull()` straight through.
         */
        data class NextGame(val date: Date?, val language: LanguageRepositoryImpl.SutomLanguage) : Event()
        data class ErrorEvent(val message: String): Event()
        data class DisplayDailyThemeDialog(val theme: Theme): Event()
    }

    data class DisplayState(
        val backgroundUrl: String?,
        val isAdReveal: Boolean?,
    )

    /**
     * `isAdReveal` is computed once per view model, and the cast requires the `Application` to be
     * a `SutomApplication`.
     */
    init {
        val isAdReveal =
            remoteConfigRepository.getBooleanValue("showRewardedReveal") && !(context as SutomApplication).noAds
        /**
         * The `isAdReveal` write comes before `collect`, because `collect` only returns when the
         * background flow completes, so a later write would wait on it.
         */
        viewModelScope.launch {
            _liveDisplayState.value = liveDisplayState.value!!.copy(
                isAdReveal = isAdReveal
            )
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
     * Replaces any previous engine, then loads everything in one coroutine. Settings, player and
     * style come first, then the stats, listeners, word and theme state, and finally the saved
     * attempts.
     */
    fun init(date: Date, language: LanguageRepositoryImpl.SutomLanguage) {
        this.language = language

        gameEngine = GameEngine(
            gameManager = gameInteractor,
            context = context,
            date = date,
            language = language
        )
        _liveState.value = State.LoadingState
        viewModelScope.launch {
            try {
                // Started with `async` so the stats request runs alongside the sequential settings
                // and player reads, and it is only awaited after the style event is sent.
                val deferredDailyStats = async { statisticsRepository.getDailyStats(date) }
                isAudioOn = settingsInteractor.isAudioOn().getOrDefault(false)
                isPreviewOn = settingsInteractor.isPreviewOn().getOrDefault(true)
                isSutomKeyboardActive = sutomKeyboardRepository.isSutomKeyboardActive()
                // `getOrThrow` sends a failed player load to the catch block, so the screen shows
                // `ErrorState` rather than playing without credits.
                player = playerInteractor.getMe().getOrThrow()
                _liveCreditValue.value = player.credits ?: 0

                gameStyle = gameStyleRepository.getGameStyle().first()
                liveEvent.value = Event.UpdateStyle(gameStyle)

                // The qualified name makes it explicit that the field is written, and `onGameWon`
                // reads it later. Here is a worked example: won 30 and total 40 give 30f / 40 *
                // 100 = 75.0, shown as "75%", while won 0 and total 0 give NaN, which `toInt`
                // turns into 0.
                this@HistoryViewModel.dailyStats = deferredDailyStats.await().getOrThrow()
                // The listeners are set before the engine receives its word and its saved attempt
                // list below.
                gameEngine?.setStateListeners(
                    onUpdateGameState = { attemptList, preview, _, _, _ ->
                        updateState(attemptList, preview)
                    },
                    onGameWon = { attemptList, wordToGuess, attemptCount, _, _ ->
                        sendWordScore(
                            attemptCount,
                            "WON",
                            attemptList.joinToString(";") { it.toString() }
                        )
                        val displayReward = remoteConfigRepository.getBooleanValue("dailyRewardCreditsEnabled")
                        val avgStat = String.format("%.3f", dailyStats.average)
                        val successRateStat =
                            "${(dailyStats.won.toFloat() / dailyStats.total * 100).toInt()}%"
                        val suggestionInfo = wordDataModel?.partnership?.let {
                            // A blank title drops the suggestion even though `gridSet` can still
                            // supply the `dailyTheme`.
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
                        val dailyTheme = wordDataModel?.partnership?.gridSet?.toTheme()
                        _liveState.value = State.SuccessState(
                            motusWordList = attemptList,
                            wordToGuess = wordToGuess,
                            displayReward = displayReward,
                            avgStat = avgStat,
                            successRateStat = successRateStat,
                            suggestionInfo = suggestionInfo,
                            dailyTheme = dailyTheme,
                            themeButtonState = themeButtonState,
                            showResult = !successShown,
                        )
                        successShown = true
                        viewModelScope.launch {
                            // The interstitial event is sent only when the counter interactor
                            // answers true, from a separate coroutine so the result state is
                            // already posted.
                            if (shouldShowGlobalInterstitialCounterInteractor()) {
                                liveEvent.value = Event.ShowAd
                            }
                        }
                    },
                    onGameLost = { attemptList, wordToGuess, _, _ ->
                        sendWordScore(
                            6,
                            "LOST",
                            attemptList.joinToString(";") { it.toString() }
                        )
                        val sentenceCase = wordToGuess
                            .lowercase()
                            .replaceFirstChar { it.titlecase() }
                        val suggestionInfo = wordDataModel?.partnership?.let {
                            // Same rule as the win path: a partnership with a blank title gives no
                            // suggestion.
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
                        val dailyTheme = wordDataModel?.partnership?.gridSet?.toTheme()
                        _liveState.value = State.FailedState(
                            motusWordList = attemptList,
                            wordToGuess = sentenceCase,
                            suggestionInfo = suggestionInfo,
                            dailyTheme = dailyTheme,
                            themeButtonState = themeButtonState,
                            showResult = !successShown,
                        )
                    },
                    onWordError = { word ->
                        liveEvent.value = Event.ErrorEvent(
                            context.getString(
                                R.string.word_invalid,
                                word
                            )
                        )
                    }
                )

                // A failed word load yields null here. The `!!` two steps later then throws, which
                // the catch turns into `ErrorState`.
                wordDataModel = gameInteractor.getWord(
                    language = language,
                    date = date
                ).getOrNull()?.toDailyWordDataModel()
                // When the word has a grid set and the saved choice is `ALWAYS`, the theme's style
                // replaces the loaded one. This happens before `initThemeButtonState`, which
                // compares against `gameStyle`, and no `UpdateStyle` event is sent for it here.
                val themeOnDemand = wordDataModel?.partnership?.gridSet
                if (themeOnDemand != null) {
                    val option = settingsInteractor.getDailyThemeChoice().getOrNull()
                    if (option == LocalDataSource.DailyThemeChoice.ALWAYS) {
                        gameStyle = themeOnDemand.toStyle()
                    }
                }
                initThemeButtonState()
                // The engine and the saved-state lookup both receive this accent-stripped,
                // upper-cased form, so the stored attempts are keyed by the same string the engine
                // plays.
                val word = removeAccents(wordDataModel!!.word).uppercase()
                gameEngine?.init(
                    GameManager.WordToGuess(
                        id = wordDataModel!!.id,
                        word = word
                    )
                )
                // A missing or failed saved state falls back to an empty attempt list, which
                // starts the puzzle fresh.
                val gameState = dailyInteractor.getDailyGameState(
                    date = date,
                    word = word,
                    languageCode = language.key,
                ).getOrNull()
                gameEngine?.setAttemptList(gameState?.attempts?.toMutableList() ?: mutableListOf())
            } catch (e: Exception) {
                // Every failure in the loading sequence is reported to Crashlytics and leaves the
                // screen in `ErrorState`.
                FirebaseCrashlytics.getInstance().recordException(e)
                _liveState.value = State.ErrorState
            }

        }
    }

    /**
     * Only changes `themeButtonState` when the word has a grid set with colors. The state becomes
     * `ENABLED` if the current style id equals the colors id, `UNLOCKED` if the user owns that
     * style, and `LOCKED` with its cost otherwise. The `ownsGameStyle` call sits outside
     * `runCatching`, so its failure reaches `init`'s catch, while a failure inside the `when`
     * falls back to `ENABLED`.
     */
    private suspend fun initThemeButtonState() {
        val model = wordDataModel
        if (model != null) {
            val partnership = model.partnership
            if (partnership != null) {
                val gridSet = partnership.gridSet
                if (gridSet != null && gridSet.colors != null) {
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
            }
        }
    }

    fun addChar(letter: String) {
        gameEngine?.addChar(letter)
    }

    fun removeChar() {
        gameEngine?.removeChar()
    }

    /**
     * The `new_game` analytics event is logged only when the engine reports true for this
     * submission and exactly two attempts exist afterwards.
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
     * Called from the engine's update callback. It refreshes the credit display from `player` each
     * time, so credit changes made to `player` show up on the next update.
     */
    private fun updateState(attemptList: ArrayList<MotusWord>, preview: MotusWord?) {
        _liveCreditValue.value = player.credits ?: 0
        // The key states are passed positionally as the third argument, and they are computed only
        // when the keyboard setting is not false.
        _liveState.value = State.GameState(
            motusWordList = attemptList,
            preview = preview,
            if (isSutomKeyboardActive != false) mapKeyStateList(attemptList) else emptyList(),
            showPreview = isPreviewOn
        )
    }

    private fun mapKeyStateList(list: List<MotusWord>): List<KeyState> {
        // Relies on the engine existing, which holds because this runs only from that engine's
        // callback.
        return gameInteractor.mapKeyStateList(list, gameEngine!!.freeLetterList)
    }

    /**
     * The stop runs in `viewModelScope` and any failure is discarded by `runCatching`.
     */
    fun onDestroy() {
        viewModelScope.launch {
            runCatching { gameEngine?.stop() }
        }
    }

    fun refresh() {
        gameEngine?.refresh()
    }

    /**
     * Two independent coroutines run here: one records the ad play with the delay manager, and the
     * other reveals a letter without any credit check or charge. Errors from the reveal are
     * ignored, and the buttons are unlocked in `finally` either way.
     */
    fun revealAFreeLetter() {
        viewModelScope.launch {
            revealAdDelayManager.onAdPlayed()
        }
        viewModelScope.launch {
            val engine = gameEngine
            liveEvent.value = Event.LockCreditButtonsEvent
            try {
                engine?.revealKeyboardLetter()
                gameEngine?.refresh()
            } catch (_: Exception) {
            } finally {
                liveEvent.value = Event.UnLockCreditButtonsEvent
            }
        }
    }

    /**
     * Checks credits before touching the engine, and an explicit false from the reveal returns
     * before the buttons lock or any credits are consumed. On success the local count drops, so 10
     * credits and a cost of 3 leave 7, which `updateState` then shows. Only
     * `InsufficientCreditsException` produces `NoCreditsError`, other failures are silent, and
     * `finally` always unlocks the buttons.
     */
    fun revealALetter() {
        viewModelScope.launch {
            val engine = gameEngine ?: return@launch
            val credits = player.credits
            if ((credits ?: 0) < revealCharCost) {
                liveEvent.value = Event.NoCreditsError
            } else {
                if (engine.revealKeyboardLetter() == false) return@launch
                liveEvent.value = Event.LockCreditButtonsEvent
                try {
                    creditInteractor.consumeCredits(revealCharCost)
                    player = player.copy(credits = (player.credits ?: 0) - revealCharCost)
                    gameEngine?.refresh()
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
     * Same flow as `revealALetter` but with the engine's remove action and `removeCharCost`.
     */
    fun removeALetter() {
        viewModelScope.launch {
            val engine = gameEngine ?: return@launch
            val credits = player.credits
            if ((credits ?: 0) < removeCharCost) {
                liveEvent.value = Event.NoCreditsError
            } else {
                if (engine.removeKeyboardLetter() == false) return@launch
                liveEvent.value = Event.LockCreditButtonsEvent
                try {
                    creditInteractor.consumeCredits(removeCharCost)
                    player = player.copy(credits = player.credits!! - removeCharCost)
                    gameEngine?.refresh()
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
     * The `end_game` event is logged even when the word has no model or id, but the score upload
     * is skipped in that case. The four remote steps run in order, so a failure stops the rest and
     * is only logged.
     */
    private fun sendWordScore(attemptCount: Int, result: String, grids: String) {
        FirebaseAnalytics.getInstance(context).logEvent("end_game", null)
        val model = wordDataModel ?: return
        val wordId = model.id ?: return
        viewModelScope.launch {
            try {
                incrementGamesPlayedCounterInteractor.invoke()
                FirebaseAnalytics.getInstance(context)
                    .logEvent("postScore", null)
                playerInteractor.updatePlayerStats()
                gameInteractor.sendWordScore(wordId, attemptCount, result, grids)
            } catch (e: Exception) {
                Log.e("Sutom", e.stackTraceToString())
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    /**
     * On a failed fetch the previous `player` and the displayed value are kept.
     */
    fun refreshCredits() {
        viewModelScope.launch {
            playerInteractor.getMe().getOrNull()?.let {
                player = it
                _liveCreditValue.value = player.credits ?: 0
            }
        }
    }

    fun incrementCredits(amount: Int) {
        // Changes only the displayed value, not `player`, so the next `updateState` or
        // `refreshCredits` replaces it. For example, 5 plus 3 shows 8, but an unset value shows 0
        // rather than the amount.
        _liveCreditValue.value = liveCreditValue.value?.plus(amount) ?: 0
    }

    val tryCount: Int
        get() = gameEngine!!.wordAttemptList.size

    fun continueClicked() {
        viewModelScope.launch {
            val result = dailyInteractor.getNextHistoryItem(language).getOrNull()
            liveEvent.value = Event.NextGame(result, language)
        }
    }

    /**
     * A `tryCount` of 4 maps to `credits_reward_45`; if that config holds 2, the doubled reward
     * adds 4. A result of -1 (a count outside 1..6) or 0 adds nothing, and any failure is
     * swallowed. `refreshCredits` then reloads the player to show the new balance.
     */
    fun earnDailyReward(tryCount: Int, isDouble: Boolean = false) {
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
     * Tries 1–3, 4–5 and 6 each read their own remote-config key, and any other count returns -1,
     * which `earnDailyReward` treats as no reward.
     */
    fun getRewardedCreditCount(tryCount: Int): Int {
        val countKey = when (tryCount) {
            in 1..3 -> "credits_reward_13"
            in 4..5 -> "credits_reward_45"
            6 -> "credits_reward_6"
            else -> null
        }

        return if (countKey != null) remoteConfigRepository.getLongValue(countKey).toInt() else -1
    }

    /**
     * `ENABLED` means the theme is already applied, so nothing happens. `UNLOCKED` selects the
     * owned style for free. `LOCKED` checks the balance against the colors cost, consumes the
     * credits, lowers the local count and then selects the style. Every path that continues
     * applies the new style, emits `UpdateStyle` and pushes the new button state into the shown
     * result.
     */
    fun onSetDailyColor() {
        viewModelScope.launch {
            val model = wordDataModel ?: return@launch
            val partnership = model.partnership ?: return@launch
            val gridSet = partnership.gridSet ?: return@launch
            when (themeButtonState) {
                DailyThemeView.ThemeButtonState.ENABLED -> {
                    return@launch
                }
                DailyThemeView.ThemeButtonState.UNLOCKED -> {
                    themeButtonState = DailyThemeView.ThemeButtonState.ENABLED
                    gameStyleRepository.selectStyle(gridSet)
                }
                is DailyThemeView.ThemeButtonState.LOCKED -> {
                    val credits = player.credits
                    if ((credits ?: 0) < gridSet.colors.cost) {
                        liveEvent.value = Event.NoCreditsError
                        return@launch
                    }
                    creditInteractor.consumeCredits(gridSet.colors.cost)
                    player = player.copy(credits = (player.credits ?: 0) - gridSet.colors.cost)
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
     * Returns the formatted date followed by " #" and the index that `calendarInteractor` assigns
     * to that date.
     */
    fun getTitle(date: Date): String {
        val stringDate = date.formatFullDate()
        val index = calendarInteractor.getDateIndex(date)
        return "$stringDate #$index"
    }

    /**
     * Only result states carry a button state, so the other states are left as they are.
     */
    private fun resetButtonState() {
        _liveState.value.let { currentState ->
            when (currentState) {
                is State.SuccessState -> {
                    _liveState.value = currentState.copy(
                        themeButtonState = themeButtonState
                    )
                }
                is State.FailedState -> {
                    _liveState.value = currentState.copy(
                        themeButtonState = themeButtonState
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Stores `ALWAYS` as the theme choice before applying the style, and it expects the loaded
     * word to have a partnership grid set.
     */
    fun playWithDailyTheme() {
        viewModelScope.launch {
            settingsInteractor.setDailyThemeChoice(LocalDataSource.DailyThemeChoice.ALWAYS)
            val model = wordDataModel
            val gridSet = model?.partnership?.gridSet!!
            gameStyle = gridSet.toStyle()
            liveEvent.value = Event.UpdateStyle(gameStyle)
        }
    }

    /**
     * Acts on the saved theme choice once the word has a grid set. `NEVER` does nothing, and `ASK`
     * or an unreadable choice opens the theme dialog when a `Theme` can be built. `ALWAYS`
     * switches `gameStyle`, ignoring failures, and hides the result panel of a shown success or
     * failure by copying it with `showResult = false`.
     */
    fun unlockAdSuccess() {
        viewModelScope.launch {
            val model = wordDataModel
            if (model != null) {
                val gridSet = model.partnership?.gridSet
                if (gridSet != null) {
                    val choice = settingsInteractor.getDailyThemeChoice().getOrNull()
                    when (choice) {
                        LocalDataSource.DailyThemeChoice.NEVER -> {

                        }
                        LocalDataSource.DailyThemeChoice.ASK, null -> {
                            gridSet.toTheme()?.let {
                                liveEvent.value = Event.DisplayDailyThemeDialog(it)
                            }
                        }
                        LocalDataSource.DailyThemeChoice.ALWAYS -> {
                            kotlin.runCatching {
                                gameStyle = gridSet.toStyle()
                            }
                            when (val t = liveState.value) {
                                State.ErrorState -> {
                                }
                                is State.FailedState -> {
                                    _liveState.value = t.copy(
                                        showResult = false
                                    )
                                }
                                is State.GameState -> {
                                }
                                State.InitialState -> {
                                }
                                State.LoadingState -> {
                                }
                                is State.SuccessState -> {
                                    _liveState.value = t.copy(
                                        showResult = false
                                    )
                                }
                                null -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A banner is shown only when remote config enables it and the app is not in its no-ads mode.
     */
    fun showBanner(): Boolean {
        return remoteConfigRepository.getBooleanValue("showGameBanner") &&
                !(context as SutomApplication).noAds
    }

    fun adViewed() {

    }
}
