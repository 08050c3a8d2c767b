/*
 * Runs account recovery from an account id and a recovery token, and publishes its progress as a
 * read-only State flow that starts at Ongoing. recoverAccount fails at once when both inputs are
 * null. Otherwise it calls the interactor in viewModelScope and maps its result to Completed or
 * Failed.
 */
package com.pribeza.sutom.presentation.recovery

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.domain.RecoverPlayerInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecoveryViewModel(
    private val recoverPlayerInteractor: RecoverPlayerInteractor,
) : ViewModel() {

    sealed interface State {
        data object Ongoing : State
        data object Failed : State
        data object Completed : State
    }

    private val _state = MutableStateFlow<State>(State.Ongoing)
    val state = _state.asStateFlow()

    fun recoverAccount(accountId: String?, recoveryToken: String?) {
        // Only the case where both are null is rejected here; a single null value is passed on to
        // the interactor.
        if (accountId == null && recoveryToken == null) {
            _state.value = State.Failed
            return
        }

        viewModelScope.launch {
            // Going back to Ongoing lets a repeated call after Failed show progress again.
            _state.value = State.Ongoing
            recoverPlayerInteractor.recoverPlayer(accountId, recoveryToken)
                .onSuccess {
                    _state.value = State.Completed
                }
                .onFailure { exception ->
                    Log.e("Recovery", exception.stackTraceToString())
                    _state.value = State.Failed
                }
        }
    }
}
