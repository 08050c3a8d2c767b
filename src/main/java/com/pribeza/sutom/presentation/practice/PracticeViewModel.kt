/*
 * Runs one practice game screen. It reads settings, the player and the game style, then builds a
 * GameEngine and turns the engine's callbacks into State values on liveState, one-shot Event
 * values on liveEvent, and background and ad flags on liveDisplayState. Everything starts with
 * init(), which shows LoadingState and runs initCoroutine. The lateinit gameEngine, gameStyle and
 * player must be assigned there before input, refresh or credit actions touch them. Credit actions
 * compare the cached player credits with costs from remote config, ask the engine to change the
 * keyboard, then consume credits and redraw. The class also acts as the billing listener for a
 * no-ads purchase.
 */
package com.pribeza.sutom.presentation.practice

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.R
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.CreditRepositoryImpl
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.domain.BackgroundPickerInteractor
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.GameManager
import com.pribeza.sutom.domain.IncrementGamesPlayedCounterInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.PracticeGameManager
import com.pribeza.sutom.domain.PracticeInteractor
import com.pribeza.sutom.domain.RevealAdDelayManager
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.domain.ShouldShowGlobalInterstitialCounterInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.model.KeyState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Internal fields are changed by the engine callbacks and by the public actions below. Every
 * LiveData write goes through viewModelScope, whose default dispatcher is the main thread, as
 * setting LiveData.value requires.
 */
@Suppress("TooManyFunctions")
class PracticeViewModel(
    internal val application: Application,
    private val motusRepository: MotusRepository,
    internal val sutomKeyboardRepository: SutomKeyboardRepository,
    internal val gameInteractor: PracticeGameManager,
    internal val gameStyleRepository: GameStyleRepository,
    internal val languageInteractor: LanguageInteractor,
    internal val playerInteractor: PlayerInteractor,
    private val creditInteractor: CreditInteractor,
    internal val practiceInteractor: PracticeInteractor,
    internal val settingsInteractor: SettingsInteractor,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val backgroundPickerInteractor: BackgroundPickerInteractor,
    private val revealAdDelayManager: RevealAdDelayManager,
    internal val incrementGamesPlayedCounterInteractor: IncrementGamesPlayedCounterInteractor,
    private val shouldShowGlobalInterstitialCounterInteractor: ShouldShowGlobalInterstitialCounterInteractor
) : ViewModel(), PurchasesUpdatedListener {

    internal lateinit var gameEngine: GameEngine
    internal lateinit var gameStyle: SingleCharTextView.Style
    /**
     * Stays null until initCoroutine reads the setting, and onAudioIconClicked does nothing while
     * it is null.
     */
    internal var isAudioOn: Boolean? = null
    internal var isPreviewOn: Boolean = false
    internal lateinit var player: PlayerApiDataModel

    /**
     * Both fields start null. init {} fills isAdReveal, and the background collector fills
     * backgroundUrl.
     */
    internal val _liveDisplayState = MutableLiveData(
        DisplayState(
            backgroundUrl = null,
            isAdReveal = null
        )
    )

    val liveDisplayState: LiveData<DisplayState> = _liveDisplayState

    internal val _liveState = MutableLiveData<State>(State.InitialState)

    val liveState: LiveData<State> = _liveState

    val liveEvent = SingleLiveEvent<Event>()

    /**
     * Read from settings in initCoroutine and replaced by setDifficulty. It picks the random
     * word's difficulty and gives GameState.difficultyPosition.
     */
    internal var repoDifficulty: MotusRepository.Difficulty = MotusRepository.Difficulty.EASY

    /**
     * When false, updateState sends an empty keyStateList instead of per-key states.
     */
    internal var isSutomKeyboardActive = true

    internal var difficulty: MotusRepository.Difficulty = MotusRepository.Difficulty.EASY

    /**
     * Lazy, so the remote config value is read on the first removeALetter call and then kept for
     * the ViewModel's lifetime; the Long is narrowed with toInt.
     */
    private val removeCharCost by lazy {
        remoteConfigRepository.getLongValue("creditsCostBolt_2").toInt()
    }

    private val revealCharCost by lazy {
        remoteConfigRepository.getLongValue("creditsCostReveal_2").toInt()
    }

    /**
     * Built at construction with this ViewModel as its PurchasesUpdatedListener; a connection is
     * opened only by purchaseNoAds.
     */
    val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * InitialState holds before init(), LoadingState while initCoroutine runs, GameState after
     * each engine update, and FailedState or SuccessState once a game ends.
     */
    sealed class State {
        object InitialState : State()
        object LoadingState : State()
        // difficultyPosition is 0 to 3 (EASY to EXPERT), and credits shows 0 when the player has
        // none recorded.
        data class GameState(
            val motusWordList: List<MotusWord>,
            val preview: MotusWord?,
            val gameStyle: SingleCharTextView.Style,
            val keyStateList: List<KeyState>,
            val difficultyPosition: Int,
            val showPreview: Boolean,
            val credits: Int
        ) : State()

        data class FailedState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val gameStyle: SingleCharTextView.Style
        ) : State()

        data class SuccessState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val gameStyle: SingleCharTextView.Style
        ) : State()
    }

    /**
     * backgroundUrl is null when no background is selected; isAdReveal stays null until init {}
     * computes it.
     */
    data class DisplayState(
        val backgroundUrl: String?,
        val isAdReveal: Boolean?
    )

    init {
        /**
         * Reveal-by-ad needs the remote flag on and no-ads not bought. For example, with the flag
         * on but noAds true, the result is false and the timer collector below is never started.
         */
        val isAdReveal =
            remoteConfigRepository.getBooleanValue("showRewardedReveal") &&
                    !(application as SutomApplication).noAds
        viewModelScope.launch {
            _liveDisplayState.value = liveDisplayState.value!!.copy(isAdReveal = isAdReveal)
            // collect suspends for as long as the flow emits, so this coroutine lives with the
            // ViewModel. An empty URL is mapped to null so the view treats it as no background.
            backgroundPickerInteractor.getSelectedBackgroundUrl().collect {
                _liveDisplayState.value = liveDisplayState.value?.copy(
                    backgroundUrl = it?.ifEmpty { null }
                )
            }
        }
        if (isAdReveal) {
            viewModelScope.launch {
                // Each tick of the delay timer refetches the player and redraws the engine; on
                // failure the cached player is kept.
                revealAdDelayManager.getDelayTimerFlow().collect {
                    playerInteractor.getMe().fold(
                        onSuccess = {
                            player = it
                            if (::gameEngine.isInitialized) gameEngine.refresh()
                        },
                        onFailure = {
                        }
                    )
                }
            }
        }
    }

    /**
     * reset = true skips restoring the saved word; setDifficulty, replayClicked and onErrorReload
     * all pass true. Each call builds a new engine.
     */
    fun init(reset: Boolean = false) {
        _liveState.value = State.LoadingState
        viewModelScope.launch {
            initCoroutine(reset)
        }
    }

    // Builds the engine and plays the saved practice word, or draws a new one for the chosen difficulty
    private suspend fun initCoroutine(reset: Boolean) {
        try {
            // built once the language is read: the reveal-ad timer in init {} refreshes it only when it is initialized
            val language = languageInteractor.getLanguage().getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
            gameEngine = GameEngine(gameInteractor, application, Date(), language)
            // Falls back to false if the setting can't be read; the AudioEvent lets the view match
            // its icon to the value.
            isAudioOn = settingsInteractor.isAudioOn().getOrDefault(false)
            isAudioOn?.let { liveEvent.value = Event.AudioEvent(it) }
            isPreviewOn = settingsInteractor.isPreviewOn().getOrDefault(true)
            isSutomKeyboardActive = sutomKeyboardRepository.isSutomKeyboardActive()
            repoDifficulty = settingsInteractor.getDifficulty().getOrDefault(MotusRepository.Difficulty.EASY)
            // On failure a default PlayerApiDataModel is used, so credit checks then work from its
            // credits value.
            player = playerInteractor.getMe().getOrElse { PlayerApiDataModel() }
            // first() takes only the current style; later style changes are not seen until the
            // next init.
            gameStyle = gameStyleRepository.getGameStyle().first()
            // Winning and losing both count a played game and may raise an interstitial; the extra
            // callback arguments are ignored.
            gameEngine.setStateListeners(
                onUpdateGameState = { list, preview, _, _, _ ->
                    updateState(list, preview)
                },
                onGameWon = { list, wordToGuess, _, _, _ ->
                    _liveState.value = State.SuccessState(list, wordToGuess, gameStyle)
                    viewModelScope.launch { incrementGamesPlayed() }
                    handleAd()
                },
                onGameLost = { list, wordToGuess, _, _ ->
                    _liveState.value = State.FailedState(list, wordToGuess, gameStyle)
                    viewModelScope.launch { incrementGamesPlayed() }
                    handleAd()
                },
                onWordError = { word ->
                    liveEvent.value = Event.ErrorEvent(application.getString(R.string.word_invalid, word))
                }
            )

            // Without reset, a saved practice word is looked up by today's date; if there is none,
            // a random word is drawn at repoDifficulty. restore is true only for the saved word,
            // so reopening mid-game resumes the board.
            val savedWord = if (reset) null else gameInteractor.getGameState(Date(), "", language).getOrNull()?.word
            val word = savedWord ?: gameInteractor.getRandomPracticeWord(repoDifficulty)
            gameEngine.init(GameManager.WordToGuess(word = word), repoDifficulty, restore = savedWord != null)
        } catch (e: Exception) {
            // Any failure is recorded and ReloadDictionary is sent; the view's reload goes through
            // onErrorReload, which restarts with reset.
            FirebaseCrashlytics.getInstance().recordException(e)
            liveEvent.value = Event.ReloadDictionary
        }
    }

    fun addChar(letter: String) {
        gameEngine.addChar(letter)
    }

    fun removeChar() {
        gameEngine.removeChar()
    }

    /**
     * The "new_game" analytics event fires only when the submitted word was valid and the attempt
     * list holds exactly two entries afterwards.
     */
    fun submitWord() {
        viewModelScope.launch {
            val validWord = gameEngine.submitWord()
            val word1RevealedTwice = with(gameEngine.wordAttemptList) {
                size == 2 && validWord
            }
            if (word1RevealedTwice) {
                FirebaseAnalytics.getInstance(application).logEvent("new_game", null)
            }
        }
    }

    internal fun updateState(
        motusWords: ArrayList<MotusWord>,
        preview: MotusWord?
    ) {
        // The engine's free-letter list is treated as empty when null.
        val keyboardLetters = if (isSutomKeyboardActive) {
            mapKeyStateList(motusWords)
        } else emptyList()

        // Same index-to-difficulty mapping as setDifficulty, reversed, so the view's selector
        // position round-trips.
        val difficultyStoredValue = when (repoDifficulty) {
            MotusRepository.Difficulty.EASY -> 0
            MotusRepository.Difficulty.MEDIUM -> 1
            MotusRepository.Difficulty.HARD -> 2
            MotusRepository.Difficulty.EXPERT -> 3
        }
        _liveState.value = State.GameState(
            motusWordList = motusWords,
            preview = preview,
            gameStyle = gameStyle,
            keyStateList = keyboardLetters,
            difficultyPosition = difficultyStoredValue,
            showPreview = isPreviewOn,
            credits = player.credits ?: 0
        )
    }

    private fun mapKeyStateList(motusWords: List<MotusWord>): List<KeyState> {
        return gameInteractor.mapKeyStateList(
            motusWords,
            gameEngine.freeLetterList ?: emptyList()
        )
    }

    /**
     * Skipped when no-ads was bought; otherwise the counter interactor decides whether this game
     * end shows an interstitial.
     */
    internal fun handleAd() {
        viewModelScope.launch {
            if (!(application as SutomApplication).noAds) {
                if (shouldShowGlobalInterstitialCounterInteractor()) {
                    liveEvent.value = Event.ShowAdEvent
                }
            }
        }
    }

    fun onAudioIconClicked() {
        // Flips the value and sends the event at once; the new value is saved in the background
        // afterwards.
        isAudioOn?.let {
            isAudioOn = !it
            liveEvent.value = Event.AudioEvent(isAudioOn!!)
            viewModelScope.launch {
                settingsInteractor.setIsAudioOn(isAudioOn!!)
            }
        }
    }

    /**
     * runCatching also absorbs the error from reading gameEngine when initCoroutine never assigned
     * it.
     */
    fun onDestroy() {
        viewModelScope.launch {
            runCatching {
                gameEngine.stop()
            }
        }
    }

    fun refresh() {
        gameEngine.refresh()
    }

    /**
     * The Int is the view's selector position: 0 gives EASY, 2 gives HARD, and any unknown value
     * gives EASY. The choice is saved, then a fresh game is started with reset.
     */
    fun setDifficulty(difficulty: Int) {
        viewModelScope.launch {
            try {
                repoDifficulty = when (difficulty) {
                    0 -> {
                        MotusRepository.Difficulty.EASY
                    }
                    1 -> {
                        MotusRepository.Difficulty.MEDIUM
                    }
                    2 -> {
                        MotusRepository.Difficulty.HARD
                    }
                    3 -> {
                        MotusRepository.Difficulty.EXPERT
                    }
                    else -> {
                        MotusRepository.Difficulty.EASY
                    }
                }
                settingsInteractor.setDifficulty(repoDifficulty)
                init(true)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * An unfinished game is abandoned through the engine first, then a new word is drawn with
     * reset.
     */
    fun replayClicked() {
        viewModelScope.launch {
            try {
                if (!gameEngine.isGameEnded()) {
                    abandonGame()
                }
                init(true)
            } catch (e: Exception) {

            }
        }
    }

    private suspend fun abandonGame() {
        gameEngine.abandonGame()
    }

    /**
     * The board is redrawn even when the fetch fails, using the cached player.
     */
    fun refreshCredits() {
        viewModelScope.launch {
            playerInteractor.getMe().fold(
                onSuccess = {
                    player = it
                    refresh()
                },
                onFailure = {
                    refresh()
                }
            )
        }
    }

    /**
     * Two independent coroutines run here. One tells the delay manager an ad was played. The other
     * reveals a letter without charging credits, with the credit buttons locked until the finally
     * block unlocks them, even on failure.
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

    /**
     * First checks the cached credits, then charges only if the engine actually revealed a letter.
     * Example: 10 credits at cost 3 leaves 7 locally after consumeCredits succeeds.
     * InsufficientCreditsException gives NoCreditsError, other exceptions are dropped, and the
     * buttons are always unlocked.
     */
    fun revealALetter() {
        viewModelScope.launch {
            if ((player.credits ?: 0) >= revealCharCost) {
                if (gameEngine.revealKeyboardLetter()) {
                    liveEvent.value = Event.LockCreditButtonsEvent
                    try {
                        creditInteractor.consumeCredits(revealCharCost)
                        player = player.copy(credits = (player.credits ?: 0) - revealCharCost)
                        gameEngine.refresh()
                    } catch (e: Exception) {
                        when (e) {
                            is CreditRepositoryImpl.InsufficientCreditsException -> {
                                liveEvent.value = Event.NoCreditsError
                            }
                        }
                    } finally {
                        liveEvent.value = Event.UnLockCreditButtonsEvent
                    }
                }
            } else {
                liveEvent.value = Event.NoCreditsError
            }
        }
    }

    /**
     * Same flow as revealALetter, using removeCharCost and the engine's removeKeyboardLetter.
     */
    fun removeALetter() {
        viewModelScope.launch {
            if ((player.credits ?: 0) >= removeCharCost) {
                if (gameEngine.removeKeyboardLetter()) {
                    liveEvent.value = Event.LockCreditButtonsEvent
                    try {
                        creditInteractor.consumeCredits(removeCharCost)
                        player = player.copy(credits = player.credits!! - removeCharCost)
                        gameEngine.refresh()
                    } catch (e: Exception) {
                        when (e) {
                            is CreditRepositoryImpl.InsufficientCreditsException -> {
                                liveEvent.value = Event.NoCreditsError
                            }
                        }
                    } finally {
                        liveEvent.value = Event.UnLockCreditButtonsEvent
                    }
                }
            } else {
                liveEvent.value = Event.NoCreditsError
            }
        }
    }

    fun onErrorReload() {
        init(true)
    }

    fun adViewed() {
    }

    /**
     * Each call opens a new billing connection; the no-ads purchase is launched only when setup
     * reports OK, and nothing happens otherwise.
     */
    fun purchaseNoAds(activity: Activity) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    viewModelScope.launch {
                        billingSetupCoroutine(activity)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Dispatchers.Main keeps purchase processing and any LiveData writes it makes on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            purchasesUpdatedCoroutine(billingResult, purchases)
        }
    }

    private suspend fun billingSetupCoroutine(activity: Activity) {
        launchNoAdsPurchase(activity)
    }

    private fun purchasesUpdatedCoroutine(billingResult: BillingResult, purchases: List<Purchase>?) {
        processPurchases(billingResult, purchases)
    }

    /**
     * Sent through SingleLiveEvent so each is handled once. LockCreditButtonsEvent and
     * UnLockCreditButtonsEvent bracket every credit action.
     */
    sealed class Event {
        data class ErrorEvent(val message: String) : Event()
        object ReloadDictionary : Event()
        object UnLockCreditButtonsEvent : Event()
        object LockCreditButtonsEvent : Event()
        object NoCreditsError : Event()
        object ShowAdEvent : Event()
        object NoAdError : Event()
        object NoAdSuccess : Event()
        data class AudioEvent(val active: Boolean) : Event()
    }

    /**
     * The banner shows only when the remote flag is on and no-ads has not been bought.
     */
    fun showBanner(): Boolean {
        return if (remoteConfigRepository.getBooleanValue("showGameBanner")) {
            !(application as SutomApplication).noAds
        } else false
    }
}
