/*
 * Loads every finished math game result once, turns it into summary statistics and exposes the
 * rows of the history screen through liveState. init acts only while the state is still
 * InitialState, so later calls (for example from a recreated screen) do nothing. A first call
 * switches to LoadingState, reads the results, builds a statistics tile and a title row, and then
 * publishes LoadedState. If reading or computing fails, the error message is logged to Crashlytics
 * and no LoadedState is posted.
 */
package com.pribeza.sutom.presentation.math.history

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.MathRepository
import com.pribeza.sutom.domain.StatisticsInteractor
import com.pribeza.sutom.presentation.components.StatsCardView
import com.pribeza.sutom.presentation.components.StatsTileView
import com.pribeza.sutom.presentation.daily.model.HistoryItem
import kotlinx.coroutines.launch

class MathHistoryViewModel(
    private val application: Application,
    private val mathRepository: MathRepository,
    private val statisticsInteractor: StatisticsInteractor,
) : ViewModel() {

    /**
     * Starts at InitialState so that the first init call is the one that loads; only this class
     * writes it, and observers get the read-only liveState.
     */
    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    fun init() {
        when (liveState.value) {
            is State.InitialState -> {
                // viewModelScope cancels the load when the ViewModel is cleared and runs on the
                // main dispatcher, which is where LiveData value assignments must happen.
                viewModelScope.launch {
                    // Once this is set, any further init call falls into the else branch instead
                    // of starting a second load.
                    _liveState.value = State.LoadingState
                    try {
                        val items = mutableListOf<HistoryItem>()
                        val results = mathRepository.getAllMathResults()
                        val statistics = statisticsInteractor.getMathStats(mathFinishedGames = results)
                        // The statistics tile takes index 0 and the title index 1, so the list
                        // always opens with the summary and then the heading; each id equals its
                        // position.
                        items.add(index = 0, element = HistoryItem.StatistcsItem(id = 0,
                            statistics = StatsTileView.StatsTile(
                                statsItem1 = StatsCardView.StatsItem(
                                    label = application.getString(R.string.daily_history_games_won),
                                    value = statistics.gamesWon
                                ),
                                statsItem2 = StatsCardView.StatsItem(
                                    label = application.getString(R.string.daily_history_games_played),
                                    value = statistics.gamesPlayed
                                ),
                                statsItem3 = StatsCardView.StatsItem(
                                    label = application.getString(R.string.daily_history_games_won),
                                    value = statistics.gamesWonPercentage
                                ),
                                statsItem4 = StatsCardView.StatsItem(
                                    label = application.getString(R.string.daily_history_avg_score),
                                    value = statistics.triesAverage
                                ),
                            )
                        ))

                        items.add(index = 1, element = HistoryItem.TitleItem(id = 1))

                        setLoadedState(mathHistoryItems = items)
                    } catch (error: Exception) {
                        // The exception is swallowed here, so the state remains LoadingState and
                        // nothing is rethrown to the coroutine.
                        FirebaseCrashlytics.getInstance().log("Error: ${error.message}")
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Private, so LoadedState is produced only by the load in init.
     */
    private fun setLoadedState(mathHistoryItems: List<HistoryItem>) {
        _liveState.value = State.LoadedState(mathHistoryItems = mathHistoryItems)
    }

    /**
     * The three states a screen can observe: not started, loading, and loaded with the rows to
     * display.
     */
    sealed class State {
        object InitialState: State()
        object LoadingState: State()
        data class LoadedState(
            val mathHistoryItems: List<HistoryItem>,
        ) : State()
    }
}
