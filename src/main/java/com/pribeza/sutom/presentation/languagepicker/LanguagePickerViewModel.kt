/*
 * Holds the language picker's screen state as LiveData. The state starts as InitialState, and a
 * coroutine launched at construction reads the stored language and switches to LoadedState. If
 * that read throws, the exception is only logged and the state stays InitialState. setLanguage
 * changes the shown state first and then saves the choice through the interactor.
 */
package com.pribeza.sutom.presentation.languagepicker

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.domain.LanguageInteractor
import kotlinx.coroutines.launch

class LanguagePickerViewModel(
    private val application: Application,
    private val languageInteractor: LanguageInteractor,
) : ViewModel() {

    sealed class State {
        object InitialState : State()
        data class LoadedState(
            val selectedLanguage: LanguageRepositoryImpl.SutomLanguage,
        ) : State()
    }

    private val _liveState: MutableLiveData<State> = MutableLiveData(State.InitialState)
    val liveState: LiveData<State> = _liveState

    init {
        viewModelScope.launch {
            try {
                languageInteractor.getLanguage().also {
                    // When getOrNull gives null, FRENCH is shown, so an empty or failed read still
                    // ends in LoadedState.
                    setLoadedState(it.getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH)
                }
            } catch (e: Exception) {
                // The exception is not rethrown, so observers never get an error state.
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    private fun setLoadedState(language: LanguageRepositoryImpl.SutomLanguage) {
        _liveState.value = State.LoadedState(
            language
        )
    }

    fun setLanguage(language: LanguageRepositoryImpl.SutomLanguage) {
        viewModelScope.launch {
            // The state is updated before the save, so the screen shows the new choice even if
            // saving suspends or throws.
            setLoadedState(language)
            languageInteractor.setLanguage(language)
        }
    }

    data class LanguageItem(val id: String, val name: String)
}
