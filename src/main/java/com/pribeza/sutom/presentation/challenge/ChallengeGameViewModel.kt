/*
 * Holds the screen state for a challenge word-guessing game and forwards player input to a
 * GameEngine. init only shows loading and hands this view model to the interactor's initGame.
 * gameEngine and gameStyle are lateinit and are never assigned in this class, so the input,
 * refresh and updateState calls need them to be set beforehand. updateState publishes a GameState
 * on liveState, while audio and ad signals go out once each through liveEvent.
 */
package com.pribeza.sutom.presentation.challenge

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.data.model.GameStyleModel
import com.pribeza.sutom.data.repository.AdRepository
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.domain.ChallengeGameInteractor
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.model.KeyState
import kotlinx.coroutines.launch

class ChallengeGameViewModel(
    val context: Application,
    val motusRepository: MotusRepository,
    val sutomKeyboardRepository: SutomKeyboardRepository,
    private val adRepository: AdRepository,
    val gameInteractor: ChallengeGameInteractor,
    val gameStyleRepository: GameStyleRepository,
    private val settingsInteractor: SettingsInteractor,
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var gameEngine: GameEngine

    lateinit var gameStyle: GameStyleModel

    /**
     * Null means the setting is unknown, and onAudioIconClicked ignores clicks until it is set.
     */
    var isAudioOn: Boolean? = null

    var isPreviewOn: Boolean = false

    /**
     * Starts as InitialState, and init replaces it with LoadingState.
     */
    val _liveState: MutableLiveData<State> = MutableLiveData(State.InitialState)
    val liveState: LiveData<State> = _liveState

    val liveEvent: SingleLiveEvent<Event> = SingleLiveEvent()

    var isSutomKeyboardActive = true

    /**
     * Only GameState carries key states and the preview flag, while SuccessState and FailedState
     * carry the word to guess.
     */
    sealed class State {
        object InitialState : State()
        object LoadingState : State()
        data class GameState(
            val motusWordList: List<MotusWord>,
            val preview: MotusWord?,
            val gameStyle: GameStyleModel,
            val keyStateList: List<KeyState>,
            val showPreview: Boolean
        ) : State()

        data class SuccessState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val gameStyle: GameStyleModel
        ) : State()

        data class FailedState(
            val motusWordList: List<MotusWord>,
            val wordToGuess: String,
            val gameStyle: GameStyleModel
        ) : State()
    }

    sealed class Event {
        data class ErrorEvent(val message: String) : Event()
        data class AudioEvent(val active: Boolean) : Event()
        object ShowAdEvent : Event()
        object LoadAdEvent : Event()
    }

    /**
     * LoadingState is set synchronously before the coroutine starts, so observers see loading
     * before initGame runs, and refresh is passed through unchanged.
     */
    fun init(inputWord: String, refresh: Boolean = false) {
        _liveState.value = State.LoadingState
        viewModelScope.launch {
            gameInteractor.initGame(refresh, inputWord, this@ChallengeGameViewModel)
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
            gameEngine.submitWord()
        }
    }

    fun updateState(displayList: ArrayList<MotusWord>, preview: MotusWord?) {
        // With the Sutom keyboard off, no key colouring is computed and the state gets an empty
        // list.
        val keyStateList = if (isSutomKeyboardActive) {
            mapKeyStateList(displayList)
        } else emptyList()
        _liveState.value =
            State.GameState(displayList, preview, gameStyle, keyStateList, isPreviewOn)
    }

    private fun mapKeyStateList(displayList: List<MotusWord>): List<KeyState> {
        // Key states are derived from the guesses shown so far together with the engine's list of
        // free letters.
        return gameInteractor.mapKeyStateList(displayList, gameEngine.freeLetterList)
    }

    fun handleAd() {
        viewModelScope.launch {
            // Zero never shows an ad: counts 0 and 3 emit LoadAdEvent, while 2 and 4 emit
            // ShowAdEvent.
            val intValue = adRepository.getAdCount()
            // Show an ad on every second count, otherwise preload the next one
            if (intValue % 2 == 0 && intValue > 0) {
                liveEvent.value = Event.ShowAdEvent
            } else {
                liveEvent.value = Event.LoadAdEvent
            }
        }
    }

    fun onAudioIconClicked() {
        isAudioOn?.let {
            // The flag is flipped before the event and the save, so both use the new value, and
            // the !! cannot fail right after this assignment.
            isAudioOn = !it
            liveEvent.value = Event.AudioEvent(isAudioOn!!)
            viewModelScope.launch {
                settingsInteractor.setIsAudioOn(isAudioOn!!)
            }
        }
    }

    fun onDestroy() {
        // stop runs in viewModelScope, so it only starts while that scope has not been cancelled.
        viewModelScope.launch {
            gameEngine.stop()
        }
    }

    fun refresh() {
        gameEngine.refresh()
    }

    private suspend fun abandonGame() {
        gameEngine.abandonGame()
    }
}
