/*
 * Loads the quest history screen's data into two state flows, which start in loading states and
 * are exposed read-only. At creation, one coroutine first awaits the player's header data and then
 * starts the history load. A header error is swallowed, while a history failure becomes
 * HistoryState.Error.
 */
package com.pribeza.sutom.presentation.quest.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pribeza.sutom.data.model.QuestResultLocalDataModel
import com.pribeza.sutom.domain.GetQuestHistoryDataUseCase
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.components.SingleCharTextView

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class QuestHistoryViewModel(
    private val playerInteractor: PlayerInteractor,
    private val getQuestHistoryDataUseCase: GetQuestHistoryDataUseCase
) : ViewModel() {

    private val _headerState: MutableStateFlow<HeaderState> =
        MutableStateFlow(HeaderState.HeaderLoading)
    val headerState = _headerState.asStateFlow()

    private val _historyState: MutableStateFlow<HistoryState> =
        MutableStateFlow(HistoryState.Loading)
    val historyState = _historyState.asStateFlow()

    init {
        viewModelScope.launch {
            // loadHeader suspends until the first player emission is handled, so the history load
            // starts only after that.
            loadHeader()
            loadHistoryItems()
        }
    }

    private suspend fun loadHeader() {
        try {
            // Only the first emission is used. A failed result leaves HeaderLoading in place, and
            // credits are turned into text, so 42 becomes "42".
            playerInteractor.getMeAsFlow(false).first().onSuccess { model ->
                _headerState.value = HeaderState.HeaderLoaded("${model.credits}")
            }
        } catch (e: Throwable) {
            // The header simply stays in its loading state.
        }
    }

    private fun loadHistoryItems() {
        viewModelScope.launch {
            getQuestHistoryDataUseCase()
                .onSuccess { entity ->
                    _historyState.value = HistoryState.Loaded(entity.games, entity.style)
                }
                .onFailure {
                    // The failure's cause is dropped, so the screen only learns that loading
                    // failed.
                    _historyState.value = HistoryState.Error
                }
        }
    }

    sealed interface HeaderState {
        data object HeaderLoading : HeaderState
        data class HeaderLoaded(val coins: String) : HeaderState
    }

    sealed interface HistoryState {
        data object Loading : HistoryState
        data class Loaded(
            val games: List<QuestResultLocalDataModel>,
            val style: SingleCharTextView.Style
        ) : HistoryState

        data object Error : HistoryState
    }
}
