/*
 * Keeps an editable copy of the four game colours for a colour picker screen. init reads the
 * stored style once, and each setter or reset changes only the working copy and publishes it again
 * as LoadedState. saveGameStyleType writes that copy back through the repository and then fires
 * SavedEvent. Setter calls made before init finishes edit the all -1 model, and init then replaces
 * those edits.
 */
package com.pribeza.sutom.presentation.colorpicker

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.GameStyleModel
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.presentation.SingleLiveEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ColorPickerViewModel(
    private val application: Application,
    private val gameStyleRepository: GameStyleRepository
) : ViewModel() {

    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    private val _liveEvent = SingleLiveEvent<Event>()
    val liveEvent: SingleLiveEvent<Event> = _liveEvent

    private lateinit var gameStyleModel: GameStyleModel
    private var newGameStyleModel = GameStyleModel(-1,-1, -1, -1)

    fun init() {
        viewModelScope.launch {
            try {
                // first() takes only the current emission, so later changes in the repository
                // don't reach this screen. The missed colour falls back to wrongPlace's background
                // colour when shapeColor is null.
                gameStyleModel = gameStyleRepository.getGameStyle().first().let {
                    GameStyleModel(it.default.backgroundColor, it.correct.backgroundColor, it.shapeColor ?: it.wrongPlace.backgroundColor, it.default.textColor)
                }
                // Edits go to this separate copy, so the loaded gameStyleModel keeps the values
                // that were read.
                newGameStyleModel = gameStyleModel.copy()
                setLoadedState()
            } catch (e: Exception) {
                // Only logged, so liveState stays InitialState when loading fails.
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    private fun setLoadedState() {
        // The setters and reset all come through here, so observers get the whole working model
        // and not a single changed colour.
        _liveState.value = State.LoadedState(
            gameStyleModel = newGameStyleModel
        )
    }

    fun saveGameStyleType() {
        viewModelScope.launch {
            try {
                gameStyleRepository.setGameStyle(newGameStyleModel)
                try {
                    // Sent only after setGameStyle returns without throwing, so a failed save
                    // sends no event.
                    _liveEvent.value = Event.SavedEvent
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
    }

    fun resetGameStyleType() {
        // Uses the app's colour resources rather than the loaded values, and nothing is stored
        // until saveGameStyleType runs.
        newGameStyleModel = GameStyleModel(
            defaultColor = ContextCompat.getColor(application, R.color.blue),
            correctColor = ContextCompat.getColor(application, R.color.red),
            missedColor = ContextCompat.getColor(application, R.color.yellow),
            textColor = ContextCompat.getColor(application, R.color.white)
        )
        setLoadedState()
    }

    fun setDefaultColor(color: Int) {
        // copy keeps the other three fields: (b, r, y, w) with colour c becomes (c, r, y, w).
        newGameStyleModel = newGameStyleModel.copy(defaultColor = color)
        setLoadedState()
    }

    fun setCorrectColor(color: Int) {
        newGameStyleModel = newGameStyleModel.copy(correctColor = color)
        setLoadedState()
    }

    fun setMissedColor(color: Int) {
        newGameStyleModel = newGameStyleModel.copy(missedColor = color)
        setLoadedState()
    }

    fun setTextColor(color: Int) {
        newGameStyleModel = newGameStyleModel.copy(textColor = color)
        setLoadedState()
    }

    sealed class State {
        object InitialState : State()
        data class LoadedState(
            val gameStyleModel: GameStyleModel
        ) : State()
    }

    sealed class Event {
        object SavedEvent : Event()
    }
}
