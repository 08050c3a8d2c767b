/*
 * Holds the form for requesting a recovery email (the typed address, button enablement, and
 * loading and failure flags) until a send succeeds and the state becomes EmailSent. onEmailChanged
 * edits the form, and recoverAccount sends the current address through the interactor in
 * viewModelScope.
 */
package com.pribeza.sutom.presentation.recovery.byemail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.domain.RecoverbyEmailInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecoveryByEmailViewModel(
    private val recoverbyEmailInteractor: RecoverbyEmailInteractor,
) : ViewModel() {

    sealed interface State {
        data class Loaded(
            val email: String = "",
            val isButtonActive: Boolean = false,
            val loading: Boolean = false,
            val failed: Boolean = false,
        ) : State

        data object EmailSent : State
    }

    private val _state = MutableStateFlow<State>(State.Loaded())
    val state = _state.asStateFlow()

    fun recoverAccount() {
        viewModelScope.launch {
            // Does nothing once EmailSent has been reached.
            if (state.value !is State.Loaded) return@launch

            val currentState = state.value as State.Loaded
            _state.value = currentState.copy(
                loading = true,
                failed = false,
            )

            // Sends the address captured before the loading update, so edits typed while waiting
            // are not sent.
            recoverbyEmailInteractor.sendRecoveryEmail(currentState.email)
                .onSuccess {
                    _state.value = State.EmailSent
                }
                .onFailure { exception ->
                    Log.e("Recovery by email", exception.stackTraceToString())
                    // Reads the state again instead of reusing currentState, so edits made during
                    // the request are kept; the update is skipped if the state is no longer
                    // Loaded.
                    if (state.value is State.Loaded) {
                        _state.value = (state.value as State.Loaded).copy(
                            loading = false,
                            failed = true,
                        )
                    }
                }
        }
    }

    fun onEmailChanged(email: String) {
        // The state must still be Loaded when this is called; after EmailSent the cast throws.
        _state.value = (state.value as State.Loaded).copy(
            email = email,
            isButtonActive = validateEmail(email),
            failed = false,
        )
    }

    /**
     * Any non-blank text counts as valid, so "a" enables the button and "  " does not.
     */
    private fun validateEmail(email: String): Boolean = email.isNotBlank()
}
