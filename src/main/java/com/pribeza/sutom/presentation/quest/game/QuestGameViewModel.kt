/*
 * Runs one quest level of the word game for the screen: it loads the player's language, style and
 * quest level, then builds a game engine whose callbacks feed the state flows. The UI sends
 * everything through onEvent, and the view model answers through gameState, headerState and the
 * one-shot effect flow. Loading must set language and style before loadGrid runs, because the
 * quest lookup and the error states use both. gameEngine is replaced on every load, so any event
 * that reaches the engine acts on the level loaded most recently.
 */
package com.pribeza.sutom.presentation.quest.game

import android.app.Application
import android.media.SoundPool
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.QuestRepositoryImpl
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.domain.AddXPUsecase
import com.pribeza.sutom.domain.CanSpendCreditUsecase
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.GetQuestByLevelUseCase
import com.pribeza.sutom.domain.IncrementGamesPlayedCounterInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.domain.ShouldShowGlobalInterstitialCounterInteractor
import com.pribeza.sutom.domain.game.GameEngineFactory
import com.pribeza.sutom.presentation.defaultStyle
import com.pribeza.sutom.presentation.admanager.AdLauncher
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView.Style
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.model.KeyState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Holds a single SoundPool for the whole lifetime of the view model, and prepares two ad types
 * when it is built.
 */
class QuestGameViewModel(
    internal val application: Application,
    private val gameEngineFactory: GameEngineFactory,
    internal val playerInteractor: PlayerInteractor,
    internal val settingsInteractor: SettingsInteractor,
    private val languageInteractor: LanguageInteractor,
    private val styleRepository: GameStyleRepository,
    private val getQuestByLevelUseCase: GetQuestByLevelUseCase,
    private val addXPUsecase: AddXPUsecase,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val adLauncher: AdLauncher,
    private val creditInteractor: CreditInteractor,
    private val canSpendCreditUsecase: CanSpendCreditUsecase,
    internal val incrementGamesPlayedCounterInteractor: IncrementGamesPlayedCounterInteractor,
    private val shouldShowGlobalInterstitialCounterInteractor: ShouldShowGlobalInterstitialCounterInteractor
) : ViewModel() {

    /**
     * Set only at the end of a successful quest lookup in loadGrid. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var gameEngine: GameEngine
    internal var gameRow = 0

    /**
     * Starts as HeaderLoading. The UI sees it only through the read-only headerState.
     */
    internal val _headerState = MutableStateFlow<HeaderState>(HeaderState.HeaderLoading)
    val headerState = _headerState.asStateFlow()

    /**
     * Uses defaultStyle until loadQuestGame has read the stored style.
     */
    internal val _gameState = MutableStateFlow<GameState>(GameState.Loading(defaultStyle, emptyMap()))
    val gameState = _gameState.asStateFlow()

    /**
     * The flow has no replay or buffer, so an effect emitted while nothing collects it is dropped.
     */
    private val _effect = MutableSharedFlow<Effect>()
    val effect: SharedFlow<Effect> = _effect.asSharedFlow()

    /**
     * Holds -1 until updateLevel runs. After that it is the level being played, not the last level
     * the player completed.
     */
    internal var level: Int = -1
    internal var gameInfoSubtitle = ""

    private lateinit var language: SutomLanguage
    internal lateinit var style: Style

    private var soundOn = true

    /**
     * Read from remote config once, on first use. Long.toInt keeps only the low 32 bits.
     */
    private val removeCharCost by lazy { remoteConfigRepository.getLongValue("creditsCostBolt_2").toInt() }
    private val revealCharCost by lazy { remoteConfigRepository.getLongValue("creditsCostReveal_2").toInt() }
    /**
     * At most two sounds can play at the same time.
     */
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(2)
        .build()
    /**
     * Holds the sound ids in a fixed order (match, notexists, misplaced), so any code that indexes
     * this list depends on that order.
     */
    internal val sounds = arrayListOf(
        soundPool.load(application, R.raw.match, 1),
        soundPool.load(application, R.raw.notexists, 1),
        soundPool.load(application, R.raw.misplaced, 1)
    )

    /**
     * Ads are prepared before loading starts, so they may be ready by the time a level ends.
     */
    init {
        adLauncher.init(AdLauncher.AdType.MultiplyRewardedInterstitial)
        adLauncher.init(AdLauncher.AdType.PracticeInterstitial)
        loadQuestGame()
    }

    /**
     * Also called on OnRetry, so a retry reads the language and style again and rebuilds the
     * engine.
     */
    private fun loadQuestGame() {
        viewModelScope.launch {
            // Load repo info
            language = languageInteractor.getLanguage().getOrNull() ?: SutomLanguage.FRENCH
            // Uses only the first emission. Later style changes are not picked up until the next
            // load.
            style = styleRepository.getGameStyle().first()
            _gameState.update { GameState.Loading(style, emptyMap()) }
            // Started without being awaited, so loadGrid does not wait for this block.
            async(block = QuestGameViewModelLoadQuestGameClosure1x2(this@QuestGameViewModel))
            val soundOnDef = async(block = QuestGameViewModelLoadQuestGameSoundOnDefClosure1x1(this@QuestGameViewModel))
            this@QuestGameViewModel.loadGrid()
            // Awaited only after loadGrid finishes, so while the grid loads, soundOn keeps its
            // previous value (true on first load).
            this@QuestGameViewModel.soundOn = soundOnDef.await()
        }
    }

    /**
     * Collection continues for as long as the player flow emits. Any exception ends it quietly,
     * and the header keeps its last value.
     */
    internal suspend fun loadHeader() {
        withContext(Dispatchers.Default) {
            // Header loading errors are ignored
            kotlin.runCatching {
                playerInteractor.getMeAsFlow(false).collect(QuestGameViewModelLoadHeaderClosure2x1(this@QuestGameViewModel))
            }
        }
    }

    /**
     * Takes only the first player value, to work out which level to play.
     */
    internal suspend fun loadGrid() {
        playerInteractor.getMeAsFlow(false).first()
            .fold(
                { updateLevel(it) },
                {
                    // The return leaves loadGrid itself, so no quest is requested when the player
                    // cannot be read.
                    _gameState.update { GameState.Error(style) }
                    return
                }
            )

        // Example: if the stored quest level for the language is 4, updateLevel sets level to 5
        // and quest 5 is fetched.
        getQuestByLevelUseCase(level, language).fold(
            { questLevelData ->
                val typeResId = when (questLevelData.type) {
                    "CLASSIC" -> R.string.quest_mode_classic
                    "BLIND" -> R.string.quest_mode_blind
                    else -> R.string.quest_mode_classic
                }
                // Builds the subtitle from the localized mode name and the upper-cased quest name.
                // Unknown types fall back to the classic label.
                gameInfoSubtitle = application.getString(
                    R.string.quest_info_subtitle,
                    application.getString(typeResId),
                    questLevelData.name.uppercase(Locale.ROOT)
                )
                FirebaseAnalytics.getInstance(application).logEvent("start_game", null)

                // A new engine is created on every load, so old listeners stay attached only to
                // the engine that is discarded.
                val engine = gameEngineFactory.createGameEngine(
                    GameEngineFactory.EngineType.Quest(language, level)
                )
                // The six callbacks are wired by position. The first two hand their values to
                // launched closures, the third and sixth ignore their input, the fourth reports a
                // rejected word, and the fifth handles the end of all levels.
                engine.setStateListeners(
                    { list, _, isError, row, keyStateMap ->
                        viewModelScope.launch(
                            block = QuestGameViewModelLoadGridClosure4x1x1(this, isError, list, row, keyStateMap)
                        )
                    },
                    { list, _, _, row, _ ->
                        viewModelScope.launch(
                            block = QuestGameViewModelLoadGridClosure4x2x1(this, row, list)
                        )
                    },
                    { _, _, _, _ -> },
                    { errorWord ->
                        _gameState.update {
                            // The message is attached only while playing. In any other state the
                            // rejected word is dropped.
                            if (it is GameState.Playing) it.copy(
                                errorMessage = application.getString(
                                    R.string.word_invalid,
                                    errorWord
                                )
                            ) else it
                        }
                    },
                    {
                        FirebaseAnalytics.getInstance(application).logEvent("finsihed_all_levels", null)
                        _gameState.update { GameState.NoMoreGames(style) }
                    },
                    {}
                )
                // A failed init is logged, recorded, and turned into NoMoreGames or Error. The
                // engine is still assigned afterwards.
                kotlin.runCatching { engine.init(null, null, true) }
                    .onFailure { error ->
                        Log.e("Sutom", error.stackTraceToString())
                        FirebaseCrashlytics.getInstance().recordException(error)
                        _gameState.update {
                            if (error is QuestRepositoryImpl.NoMoreLevels)
                                GameState.NoMoreGames(style) else
                                GameState.Error(style)
                        }
                    }
                gameEngine = engine
            },
            { error ->
                _gameState.update {
                    // A lookup failure caused by NoMoreLevels shows the end screen. Any other
                    // failure shows the error screen.
                    if (error is QuestRepositoryImpl.NoMoreLevels)
                        GameState.NoMoreGames(style) else
                        GameState.Error(style)
                }
            }
        )
    }

    /**
     * Runs the playback on Dispatchers.Default, and only when sound is enabled.
     */
    internal fun playSounds(keySoundsMap: ArrayList<MotusWord.MotusChar>) {
        if (soundOn) {
            viewModelScope.launch(Dispatchers.Default, block = QuestGameViewModelPlaySoundsClosure(keySoundsMap, this))
        }
    }

    /**
     * Plays at full volume on both channels, at priority 1, with no loop and normal speed.
     */
    internal fun playSound(sound: Int) {
        try {
            soundPool.play(sound, 1f, 1f, 1, 0, 1f)
        } catch (e: Exception) {
            // Playback errors are ignored
        }
    }

    internal fun updateLevel(
        player: PlayerApiDataModel
    ) {
        level = player.getQuestLevel(language) + 1
    }

    /**
     * When the interstitial counter says to show an ad, loading continues from the ad callback
     * instead of inline. The next level comes from the player data that loadGrid reads, not from
     * the current level field.
     */
    private fun goToNextLevel(activity: FragmentActivity) {
        viewModelScope.launch {
            FirebaseAnalytics.getInstance(application).logEvent("new_game", null)
            if (shouldShowGlobalInterstitialCounterInteractor()) {
                adLauncher.launchInterstitalAd(activity, AdLauncher.AdType.PracticeInterstitial) {
                    viewModelScope.launch(block = QuestGameViewModelGoToNextLevelClosure1x1x1(this@QuestGameViewModel))
                }
            } else {
                incrementGamesPlayedCounterInteractor()
                _gameState.update { GameState.Loading(style, emptyMap()) }
                loadGrid()
            }
        }
    }

    /**
     * The single entry point for UI actions.
     */
    fun onEvent(event: Event) {
        when (event) {
            is Event.KeyPressed -> {
                // The state is checked when the event arrives, not inside the launched coroutine.
                val canPlay = gameState.value is GameState.Playing
                if (!canPlay) return
                viewModelScope.launch {
                    gameEngine.submitKeyPressed(event.key)
                }
            }

            is Event.OnMultiplyXp -> {
                FirebaseAnalytics.getInstance(application).logEvent("quest_credits_reward_multiply", null)
                // Shows a loading flag on the success dialog while the rewarded ad is requested.
                _gameState.updateIfState<_, GameState.Success> {
                    it.copy(successDialogInfo = it.successDialogInfo?.copy(isMultiplyAdLoading = true))
                }
                adLauncher.launchRewardedAd(event.activity, AdLauncher.AdType.MultiplyRewardedInterstitial,
                    {
                        // In the first callback the dialog is closed before the follow-up closure
                        // is launched.
                        _gameState.updateIfState<_, GameState.Success> {
                            it.copy(successDialogInfo = null)
                        }
                        viewModelScope.launch(block = QuestGameViewModelOnEventClosure3x2(this))
                    },
                    {},
                    { _ ->
                        _gameState.updateIfState<_, GameState.Success> {
                            // The third callback only clears the loading flag and keeps the dialog
                            // open.
                            it.copy(successDialogInfo = it.successDialogInfo?.copy(isMultiplyAdLoading = false))
                        }
                    }
                )
            }

            Event.OnRetry -> loadQuestGame()
            Event.OnContinueClick -> {
                FirebaseAnalytics.getInstance(application).logEvent("quest_credits_reward_continue", null)
                _gameState.updateIfState<_, GameState.Success> {
                    it.copy(successDialogInfo = null)
                }
            }

            is Event.OnPlayNext -> goToNextLevel(event.activity)
            // Emits through the effect flow, so the message is lost if the screen is not
            // collecting.
            Event.OnShare -> viewModelScope.launch {
                val message = gameEngine.generateShareMessage(false)
                _effect.emit(Effect.ShareEffect(message))
            }
            // Checks that credits can be spent, then reveals a letter, and only then consumes
            // credits, so a refused reveal costs nothing. Any exception silently stops the
            // sequence.
            Event.OnRevealChar -> viewModelScope.launch {
                try {
                    val canRevealChar = canSpendCreditUsecase(revealCharCost)
                    if (!canRevealChar) return@launch
                    val revealSuccess = gameEngine.revealKeyboardLetter()
                    if (!revealSuccess) return@launch
                    creditInteractor.consumeCredits(revealCharCost)
                    gameEngine.refresh()
                } catch (e: Exception) {
                    // Errors are ignored
                }
            }
            // Follows the same order as the reveal: credits are charged only when the engine
            // reports that a letter was removed.
            Event.OnRemoveChar -> viewModelScope.launch {
                try {
                    val canRemoveChar = canSpendCreditUsecase(removeCharCost)
                    if (!canRemoveChar) return@launch
                    val removeSuccess = gameEngine.removeKeyboardLetter()
                    if (!removeSuccess) return@launch
                    creditInteractor.consumeCredits(removeCharCost)
                    gameEngine.refresh()
                } catch (e: Exception) {
                    // Errors are ignored
                }
            }
        }
    }

    internal suspend fun giveTrophies(level: Int) {
        val xp = getRewardedXp(level)
        // A zero or negative remote value grants nothing.
        if (xp <= 0) return
        addXPUsecase(xp)
    }

    /**
     * Example: level 4 reads credits_reward_45. Zero, negative values and 6 or above all fall to
     * credits_reward_6.
     */
    internal fun getRewardedXp(level: Int): Int {
        return when (level) {
            1, 2, 3 -> remoteConfigRepository.getLongValue("credits_reward_13")
            4, 5 -> remoteConfigRepository.getLongValue("credits_reward_45")
            else -> remoteConfigRepository.getLongValue("credits_reward_6")
        }.toInt()
    }

    /**
     * Does nothing unless the current value is of type R. The update is retried with compareAndSet
     * until a swap succeeds.
     */
    private inline fun <T, reified R : T> MutableStateFlow<T>.updateIfState(function: (R) -> R) {
        (value as? R)?.let { state ->
            // Retries until the swap succeeds
            while (!compareAndSet(value, function(state))) {}
        }
    }

    /**
     * Examples: 1 gives 5 stars, 5 gives 1, 6 or more gives 0, and 0 gives 6.
     */
    internal fun Int.getStars(): Int {
        return if (this >= 6) 0 else 6 - this
    }

    /**
     * Every state carries the style, so loading, error and end screens can all be drawn with the
     * player's theme.
     */
    sealed class GameState(open val style: Style) {
        data class Success(
            override val style: Style,
            val level: Int,
            val grid: MutableList<MotusWord>,
            val successDialogInfo: SuccessDialogInfo?
        ) : GameState(style) {
            /**
             * Set to null once the player continues or the multiply ad completes, which hides the
             * dialog.
             */
            data class SuccessDialogInfo(
                val stars: Int,
                val level: Int,
                val xpWon: Int,
                val isMultiplyAdLoading: Boolean = false
            )
        }
        data class Error(override val style: Style) : GameState(style)
        data class NoMoreGames(override val style: Style) : GameState(style)
        data class Loading(override val style: Style, val keyStateList: Map<Key, KeyState.State>) : GameState(style)
        /**
         * StateFlow skips a value equal to the current one, so a different updateTime is what
         * separates Playing states that are otherwise equal.
         */
        data class Playing(
            override val style: Style,
            val gameInfoSubtitle: String,
            val position: Int = 0,
            val grid: MutableList<MotusWord>,
            val keyStateList: Map<Key, KeyState.State>,
            val errorMessage: String? = null,
            val updateTime: Long = 0L
        ) : GameState(style)
    }

    /**
     * Events that need an Activity carry it, because launching ads needs one.
     */
    sealed interface Event {
        data class KeyPressed(val key: Key) : Event
        data object OnRetry : Event
        data object OnContinueClick : Event
        data class OnMultiplyXp(val activity: FragmentActivity) : Event
        data class OnPlayNext(val activity: FragmentActivity) : Event
        data object OnShare : Event
        data object OnRevealChar : Event
        data object OnRemoveChar : Event
    }

    sealed interface Effect {
        data class ShareEffect(val message: String) : Effect
    }

    /**
     * Stays HeaderLoading until the header collection publishes a HeaderLoaded with preformatted
     * strings.
     */
    sealed interface HeaderState {
        data class HeaderLoaded(val coins: String, val xp: String, val level: String) : HeaderState
        data object HeaderLoading : HeaderState
    }
}
