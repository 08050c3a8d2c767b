/*
 * Loads a finished quest game for display and publishes it as a state flow that starts as Loading.
 * When called, init reads the game style once, fetches the player concurrently with the completed
 * quest, and then sets Loaded or Error. Only this class writes the mutable flow; observers see the
 * read-only view.
 */
package com.pribeza.sutom.presentation.quest.gamecompleted

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.domain.GetCompletedQuestUseCase
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class QuestGameCompletedViewModel(
    private val getCompletedQuestUseCase: GetCompletedQuestUseCase,
    private val styleRepository: GameStyleRepository,
    internal val playerInteractor: PlayerInteractor,
) : ViewModel() {

    private val _gameState = MutableStateFlow<GameState>(GameState.Loading)
    val gameState: StateFlow<GameState> = _gameState.asStateFlow()

    sealed interface GameState {
        data object Loading : GameState
        data object Error : GameState
        data class Loaded(
            val coins: String,
            val xp: String,
            val level: Int,
            val grid: List<MotusWord>,
            val style: SingleCharTextView.Style,
        ) : GameState
    }

    sealed interface Event {
        data object OnShare : Event
    }

    fun init(questGameId: Int) {
        // Once Loaded, later calls keep the current state, but calls made while Loading or Error
        // start a new load.
        if (gameState.value is GameState.Loaded) return
        viewModelScope.launch {
            // first() takes a single style value, so later style changes do not update a Loaded
            // state.
            val style = styleRepository.getGameStyle().first()
            // The player fetch starts before the quest lookup so both can run at once.
            val playerDef = async { playerInteractor.getMe(isShouldRefreshCache = true) }
            val quest = getCompletedQuestUseCase(questGameId).getOrElse {
                _gameState.value = GameState.Error
                return@launch
            }
            // A failed player fetch gives null here, so coins and xp become empty strings rather
            // than causing Error.
            val player = playerDef.await().getOrNull()
            _gameState.value = GameState.Loaded(
                coins = player?.credits?.toString() ?: "",
                xp = player?.xp?.toString() ?: "",
                level = quest!!.level,
                // The finished grid is shown with no active row.
                grid = Gson().fromJson<List<MotusWord>>(quest.attempts, object : TypeToken<List<MotusWord>>() {}.type)
                    .map { it.copy(animate = false) },
                style = style,
            )
        }
    }

    fun onEvent(onShare: Event.OnShare) {
        // Sharing does nothing here.
    }
}
