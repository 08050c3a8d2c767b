/*
 * Loads the daily game history and publishes it through one LiveData as a small state machine.
 * init launches a coroutine that resolves the language, reads the stored list-or-calendar
 * preference and fetches the daily results for that language. From that one result list it builds
 * the stats tile, the calendar months and the history items, and setLoadedState posts them
 * together as a LoadedState. The language field is only assigned inside that coroutine, so
 * language must not be read before init has run that far. setDailyHistoryType only stores the
 * preference and does not rebuild the state.
 */
package com.pribeza.sutom.presentation.daily.history

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.HistoryRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.HistoryInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.StatisticsInteractor
import com.pribeza.sutom.domain.model.HistoryEntity
import com.pribeza.sutom.presentation.components.CalendarMonthView.DailyHistoryCalendarMonth
import com.pribeza.sutom.presentation.components.StatsCardView.StatsItem
import com.pribeza.sutom.presentation.components.StatsTileView.StatsTile
import com.pribeza.sutom.presentation.daily.model.HistoryItem
import com.pribeza.sutom.utils.formatDateMonth
import com.pribeza.sutom.utils.formatTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DailyHistoryViewModel(
    private val application: Application,
    private val historyInteractor: HistoryInteractor,
    private val statisticsInteractor: StatisticsInteractor,
    private val languageInteractor: LanguageInteractor,
    private val historyRepository: HistoryRepository,
    private val dailyInteractor: DailyInteractor
) : ViewModel() {

    /**
     * Starts as InitialState and moves to LoadingState each time init's coroutine begins.
     */
    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    private lateinit var sutomLanguage: SutomLanguage

    /**
     * Reading through the property reference throws UninitializedPropertyAccessException if init
     * has not yet assigned sutomLanguage.
     */
    val language: SutomLanguage get() = this::sutomLanguage.get()

    /**
     * Each call launches a new coroutine, so calling it twice runs two loads that both post their
     * states.
     */
    fun init() {
        viewModelScope.launch {
            _liveState.value = State.LoadingState
            try {
                // A failed or null language result falls back to FRENCH, so the later steps always
                // have a language.
                sutomLanguage = languageInteractor.getLanguage().getOrNull() ?: SutomLanguage.FRENCH

                // Build Daily History
                val listTypeCalendar = historyRepository.isListTypeCalendar().first()
                // A failed fetch becomes an empty list, which still flows through history, stats
                // and calendar rather than aborting the load.
                val dailyList = dailyInteractor.getDailyResults(language).getOrElse { emptyList() }
                val dailyHistory = historyInteractor
                    .getCompleteHistoryList(dailyList)

                val dailyTile = statisticsInteractor.getDailyStats(dailyList)
                // All four items come from the same stats object computed over dailyList; only the
                // games-played item passes an explicit colour, R.color.purple.
                val dailyStatsTile = StatsTile(
                    StatsItem(
                        application.getString(R.string.daily_history_games_won),
                        dailyTile.gamesWon
                    ),
                    StatsItem(
                        application.getString(R.string.daily_history_games_played),
                        dailyTile.gamesPlayed,
                        R.color.purple
                    ),
                    StatsItem(
                        application.getString(R.string.daily_history_games_won),
                        dailyTile.gamesWonPercentage
                    ),
                    StatsItem(
                        application.getString(R.string.daily_history_avg_score),
                        dailyTile.triesAverage
                    )
                )

                val dailyHistoryItems = mutableListOf<HistoryItem>()
                dailyHistoryItems.addAll(
                    dailyHistory
                        .sortedWith(DailyHistoryViewModelInitInvokeSuspendInlinedSortedByDescendingClosure1x1<HistoryEntity>())
                        .mapIndexed { index, historyEntity ->
                            when (historyEntity) {
                                is HistoryEntity.Result -> historyEntity.run {
                                    // Ids are assigned after sorting, so the first item in display
                                    // order gets id 1, the second id 2, and so on.
                                    HistoryItem.CompletedItem(
                                        id = index + 1,
                                        date = resultDate.formatDateMonth(),
                                        time = resultDate.formatTime(),
                                        word = word,
                                        wordList = attempts,
                                        tries = tries.toString(),
                                        iconRes = R.drawable.ic_today,
                                        success = success,
                                        gameDuration = gameDuration,
                                        lang = lang
                                    )
                                }

                                is HistoryEntity.Empty -> HistoryItem.ToCompleteItem(
                                    id = index + 1,
                                    date = historyEntity.resultDate
                                )
                            }
                        }
                )
                // Built from the raw dailyList rather than from the merged history used for the
                // items above.
                val dailyCalendarItems =
                    historyInteractor.getDailyHistoryCalendarMonth(dailyList)
                setLoadedState(dailyStatsTile, dailyCalendarItems, dailyHistoryItems, listTypeCalendar)
            } catch (e: Exception) {
                // The exception is only logged to Crashlytics with its message, and no further
                // state is posted, so observers keep seeing LoadingState.
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    private fun setLoadedState(
        dailyStatsTile: StatsTile,
        dailyCalendarItems: List<DailyHistoryCalendarMonth>,
        dailyHistoryItems: MutableList<HistoryItem>,
        listTypeCalendar: Boolean
    ) {
        // Assigning value directly works because viewModelScope runs on the main dispatcher.
        _liveState.value =
            State.LoadedState(
                dailyStatsTile,
                dailyCalendarItems,
                dailyHistoryItems,
                listTypeCalendar
            )
    }

    /**
     * The stored flag is the inverse of the switch: isChecked true stores false for calendar type,
     * isChecked false stores true.
     */
    fun setDailyHistoryType(isChecked: Boolean) {
        viewModelScope.launch {
            historyRepository.setListTypeCalendar(!isChecked)
        }
    }

    /**
     * InitialState and LoadingState carry no data; only LoadedState holds what the screen renders.
     */
    sealed class State {
        object InitialState : State()
        data class LoadedState(
            val dailyStatsTile: StatsTile,
            val dailyHistoryCalendarItems: List<DailyHistoryCalendarMonth>,
            val dailyHistoryItems: List<HistoryItem>,
            val isListTypeCalendar: Boolean,
        ) : State()
        object LoadingState : State()
    }
}
