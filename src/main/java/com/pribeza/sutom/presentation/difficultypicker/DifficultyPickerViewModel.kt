/*
 * Holds the difficulty being picked. It starts in an initial state and loads the stored difficulty
 * once when created. After that, every selection replaces the loaded state. Saving writes the
 * current selection and fires a one-shot saved event only on success.
 */
package com.pribeza.sutom.presentation.difficultypicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import kotlinx.coroutines.launch

class DifficultyPickerViewModel(
    private val settingsInteractor: SettingsInteractor
) : ViewModel() {

    sealed class State {
        object InitialState : State()
        data class LoadedState(
            val selectedDifficulty: MotusRepository.Difficulty,
        ) : State()
    }

    sealed class Event {
        object SavedEvent : Event()
    }

    private val _liveState: MutableLiveData<State> = MutableLiveData(State.InitialState)
    val liveState: LiveData<State> = _liveState
    val liveEvent = SingleLiveEvent<Event>()

    init {
        viewModelScope.launch {
            // A failed read still reaches a loaded state, with EASY selected.
            setLoadedState(settingsInteractor.getDifficulty().getOrDefault(MotusRepository.Difficulty.EASY))
        }
    }

    private fun setLoadedState(difficulty: MotusRepository.Difficulty) {
        _liveState.value = State.LoadedState(difficulty)
    }

    fun selectDifficulty(difficulty: MotusRepository.Difficulty) {
        setLoadedState(difficulty)
    }

    fun saveDifficulty() {
        // Nothing is saved until a loaded state exists, so a save tapped before the first load
        // finishes does nothing.
        val state = liveState.value as? State.LoadedState ?: return
        viewModelScope.launch {
            settingsInteractor.setDifficulty(state.selectedDifficulty)
                .onSuccess { liveEvent.value = Event.SavedEvent }
        }
    }
}
