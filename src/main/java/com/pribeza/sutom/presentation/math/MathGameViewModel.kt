/*
 * Runs a math-expression guessing game on top of GameEngine and MathGameManager, publishing screen
 * states through LiveData and one-shot audio, ad and error events through SingleLiveEvent. init
 * must be called before addChar, removeChar, submitWord, refresh or onDestroy, because it creates
 * the engine those methods use. The engine's listener callbacks turn each update, win or loss into
 * a State, and word errors into an ErrorEvent. Replaying increments a stored ad counter and reruns
 * init, and init then picks between showing and loading an ad.
 */
package com.pribeza.sutom.presentation.math

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.AdRepository
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.domain.GameManager
import com.pribeza.sutom.domain.MathGameManager
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.components.MathInput
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MathGameViewModel(
    private val context: Application,
    private val motusRepository: MotusRepository,
    private val sutomKeyboardRepository: SutomKeyboardRepository,
    private val gameInteractor: MathGameManager,
    private val gameStyleRepository: GameStyleRepository,
    private val adRepository: AdRepository,
    private val settingsInteractor: SettingsInteractor,
) : ViewModel() {

    /**
     * Replaced on every init call; touching it before the first init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gameEngine: GameEngine
    /**
     * Assigned in init's coroutine before the listeners are registered, so every State they build
     * can read it.
     */
    private lateinit var gameStyle: SingleCharTextView.Style

    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState
    val liveEvent = SingleLiveEvent<Event>()

    /**
     * Both stay null until init's coroutine reads them; while isAudioOn is null,
     * onAudioIconClicked does nothing.
     */
    private var isSutomKeyboardActive: Boolean? = null
    private var isAudioOn: Boolean? = null

    fun init() {
        handleAd()

        gameEngine = GameEngine(
            gameManager = gameInteractor,
            context = context,
            language = LanguageRepositoryImpl.SutomLanguage.FRENCH,
        )

        // Set after handleAd, so the first handleAd call still sees InitialState and requests an
        // ad directly instead of consulting the counter.
        _liveState.value = State.LoadingState

        viewModelScope.launch {
            try {
                // A failed read counts as audio off
                isAudioOn = settingsInteractor.isAudioOn().getOrDefault(false)
                isSutomKeyboardActive =
                    sutomKeyboardRepository.isSutomKeyboardActive()
                // isAudioOn cannot be null here because of getOrDefault, so the UI always receives
                // the loaded audio setting.
                isAudioOn?.let { Event.AudioEvent(it) }?.let { liveEvent.setValue(it) }
                gameStyle = gameStyleRepository.getGameStyle().first()

                // Only the board and preview are used from each callback. A lost game's answer is
                // lowercased and then capitalised, so "ABC" becomes "Abc".
                gameEngine.setStateListeners(
                    onUpdateGameState = { list, preview, _, _, _ ->
                        updateState(list, preview)
                    },
                    onGameWon = { list, wordToGuess, _, _, _ ->
                        _liveState.value =
                            State.SuccessState(list, wordToGuess, gameStyle)
                    },
                    onGameLost = { list, wordToGuess, _, _ ->
                        _liveState.value =
                            State.FailedState(
                                list,
                                wordToGuess.lowercase()
                                    .replaceFirstChar { it.titlecase() },
                                gameStyle
                            )
                    },
                    onWordError = {
                        liveEvent.setValue(
                            Event.ErrorEvent(
                                context.getString(
                                    R.string.math_invalid,
                                    it
                                )
                            )
                        )
                    }
                )

                // A null expression means no puzzle is left, so the screen shows CompletedState
                // and the engine is never given a word.
                val expression: String = gameInteractor.getExpression() ?: run {
                    _liveState.value = State.CompletedState
                    return@launch
                }

                gameEngine.init(
                    wordToGuess = GameManager.WordToGuess(
                        word = expression,
                    )
                )
                // Starts the round with no previous attempts.
                gameEngine.setAttemptList(mutableListOf())
            } catch (e: Exception) {
                Log.e("Error", e.stackTraceToString())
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
        // Launched because submitting suspends; the result arrives later through the listeners set
        // in init.
        viewModelScope.launch { gameEngine.submitWord() }
    }

    private fun updateState(
        list: MutableList<MotusWord>,
        preview: MotusWord?
    ) {
        // Key states come from every attempt so far, not just the latest one, so the keyboard
        // reflects the whole game.
        val keyStateList: List<MathInput.KeyState> =
            mapKeyStateList(list)
        _liveState.value =
            State.GameState(list, preview, gameStyle, keyStateList)
    }

    private fun mapKeyStateList(list: List<MotusWord>): List<MathInput.KeyState> {
        return gameInteractor.mapMathKeyStateList(list)
    }

    fun onAudioIconClicked() {
        // Example: true becomes false, AudioEvent(false) is emitted at once, and the new value is
        // then saved asynchronously.
        if (isAudioOn != null) {
            isAudioOn = !isAudioOn!!
            liveEvent.value = Event.AudioEvent(isAudioOn!!)
            viewModelScope.launch {
                settingsInteractor.setIsAudioOn(isAudioOn!!)
            }
        }
    }

    private fun handleAd() {
        if (liveState.value is State.InitialState) {
            liveEvent.value = Event.ShowAdEvent
        } else {
            viewModelScope.launch {
                val adCount: Int = adRepository.getAdCount()
                // Counts of 2, 4 and 6 show an ad; counts of 0, 1, 3 and 5 only load one.
                if (adCount > 0 && adCount % 2 == 0) {
                    Log.e("Sutom", "Show Ad")
                    liveEvent.value = Event.ShowAdEvent
                } else {
                    Log.e("Sutom", "Load Ad")
                    liveEvent.value = Event.LoadAdEvent
                }
            }
        }
    }

    fun onDestroy() {
        // stop suspends, so it is launched in viewModelScope rather than called directly.
        viewModelScope.launch { gameEngine.stop() }
    }

    fun refresh() {
        gameEngine.refresh()
    }

    fun replayClicked() {
        viewModelScope.launch {
            try {
                // If the counter cannot be incremented, the replay is dropped and init is not run.
                adRepository.incrementAdCount()
            } catch (e: Exception) {
                return@launch
            }
            try {
                // Rebuilds the engine and reloads settings and style; because the state is no
                // longer InitialState, handleAd now decides from the ad counter.
                init()
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Screen states replace each other in _liveState; GameState carries the board and keyboard,
     * while SuccessState and FailedState carry the answer.
     */
    sealed class State {
        object InitialState : State()
        object LoadingState : State()
        data class GameState(
            val motusWordList: List<MotusWord>,
            val preview: MotusWord?,
            val gameStyle: SingleCharTextView.Style,
            val keyStateList: List<MathInput.KeyState>,
        ) : State()

        data class SuccessState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val gameStyle: SingleCharTextView.Style,
        ) : State()

        data class FailedState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val gameStyle: SingleCharTextView.Style,
        ) : State()

        object CompletedState : State()
        object ErrorState : State()
    }

    /**
     * One-shot notifications sent through liveEvent, separate from the persistent screen state.
     */
    sealed class Event {
        data class AudioEvent(val active: Boolean) : Event()
        object ShowAdEvent : Event()
        object LoadAdEvent : Event()
        data class ErrorEvent(val message: String) : Event()
    }
}
