/*
 * Builds the practice history screen's list and publishes it through liveState. On the first init
 * call it reads the chosen language, loads that language's practice results, computes their
 * statistics, and then emits one list. The list holds a statistics tile, a title row and one entry
 * per result, newest first. The state moves from InitialState to LoadingState to LoadedState.
 * Assigning value directly relies on viewModelScope running on the main dispatcher.
 */
package com.pribeza.sutom.presentation.practice.history

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PracticeInteractor
import com.pribeza.sutom.domain.StatisticsInteractor
import com.pribeza.sutom.presentation.components.StatsCardView
import com.pribeza.sutom.presentation.components.StatsTileView
import com.pribeza.sutom.presentation.daily.model.HistoryItem
import com.pribeza.sutom.presentation.daily.model.toResult
import com.pribeza.sutom.utils.formatDateMonth
import com.pribeza.sutom.utils.formatTime

import kotlinx.coroutines.launch

/**
 * The application is used only to resolve the string resources for the statistics labels.
 */
class PracticeHistoryViewModel(
    private val application: Application,
    private val statisticsInteractor: StatisticsInteractor,
    private val languageInteractor: LanguageInteractor,
    private val practiceInteractor: PracticeInteractor
) : ViewModel() {
    /**
     * Assigned inside init before any read; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var sutomLanguage: LanguageRepositoryImpl.SutomLanguage
    /**
     * The mutable holder stays private so that only this class can change the state, while views
     * observe the read-only liveState.
     */
    private val _liveState: MutableLiveData<State> = MutableLiveData(State.InitialState)
    val liveState: LiveData<State> = _liveState

    @Suppress("TooGenericExceptionCaught")
    fun init() {
        // Only InitialState passes this check, so repeated init calls, for example after a
        // configuration change, reload nothing.
        if (liveState.value is State.InitialState) {
            viewModelScope.launch {
                try {
                    _liveState.value = State.LoadingState
                    // A failed or null language lookup falls back to French rather than aborting
                    // the load.
                    sutomLanguage = languageInteractor.getLanguage().getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
                    // A failed lookup becomes an empty list, so the statistics cover zero games
                    // and the screen shows only the two header rows.
                    val practiceResults = practiceInteractor.getPracticeResults(sutomLanguage).getOrDefault(listOf())
                    val practiceStats = statisticsInteractor.getPracticeStats(practiceResults)
                    // The tile shows four items in a fixed order: won, played, won percentage and
                    // average tries.
                    val stats = StatsTileView.StatsTile(
                        StatsCardView.StatsItem(
                            label = application.getString(R.string.daily_history_games_won),
                            value = practiceStats.gamesWon
                        ),
                        StatsCardView.StatsItem(
                            label = application.getString(R.string.daily_history_games_played),
                            value = practiceStats.gamesPlayed
                        ),
                        StatsCardView.StatsItem(
                            label = application.getString(R.string.daily_history_games_won),
                            value = practiceStats.gamesWonPercentage
                        ),
                        StatsCardView.StatsItem(
                            label = application.getString(R.string.daily_history_avg_score),
                            value = practiceStats.triesAverage
                        )
                    )
                    // Items carry fixed ids so list diffing can tell rows apart across updates.
                    val items = mutableListOf<HistoryItem>()
                    items.add(HistoryItem.StatistcsItem(0, stats))
                    items.add(HistoryItem.TitleItem(1))
                    // Newest results first
                    val results = practiceResults.sortedByDescending { it.resultDate }.map { it.toResult() }
                    // With three results, the newest gets id 2 and the oldest gets id 4, following
                    // the sorted order.
                    items.addAll(results.mapIndexed { index, it ->
                        HistoryItem.CompletedItem(
                            // ids 0 and 1 belong to the statistics and title items
                            id = index + 2,
                            date = it.resultDate.formatDateMonth(),
                            time = it.resultDate.formatTime(),
                            word = it.word,
                            wordList = it.attempts,
                            tries = it.tries.toString(),
                            iconRes = R.drawable.ic_school,
                            success = it.success,
                            gameDuration = it.gameDuration,
                            lang = it.lang,
                        )
                    })
                    setLoadedState(items)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
                }
            }
        }
    }

    /**
     * This is the single place where LoadedState is produced, always wrapping the complete item
     * list.
     */
    private fun setLoadedState(practiceItems: List<HistoryItem>) {
        _liveState.value = State.LoadedState(dailyHistoryItems = practiceItems)
    }

    /**
     * Views render according to which of these three states is current.
     */
    sealed class State {
        object InitialState : State()
        object LoadingState : State()

        @StabilityInferred(parameters = 0)
        data class LoadedState(val dailyHistoryItems: List<HistoryItem>) : State()
    }
}
