/*
 * Loads the daily home screen in two passes. init publishes credits, stats tiles and the list-type
 * flag first, with no calendar and no items. loadCalendar then builds the history list and months
 * and copies them into the state. The language read in init is kept for getLanguage; it stays
 * FRENCH until init runs or when the lookup fails. Later actions change single fields with copy on
 * the current state and do nothing if no state was published yet.
 */
package com.pribeza.sutom.presentation.dailyhome

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.HistoryInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.StatisticsInteractor
import com.pribeza.sutom.domain.model.HistoryEntity
import com.pribeza.sutom.presentation.components.CalendarMonthView.DailyHistoryCalendarMonth
import com.pribeza.sutom.presentation.components.HorizontalStatsTileView.StatsTile
import com.pribeza.sutom.presentation.components.StatsCardView.StatsItem
import com.pribeza.sutom.presentation.daily.model.HistoryItem
import com.pribeza.sutom.utils.formatDateMonth
import com.pribeza.sutom.utils.formatFullDate
import com.pribeza.sutom.utils.formatTime
import com.pribeza.sutom.utils.toSimpleDate
import java.util.Date
import kotlinx.coroutines.launch

class DailyHomeViewModel(
    private val application: Application,
    private val historyInteractor: HistoryInteractor,
    private val statisticsInteractor: StatisticsInteractor,
    private val languageInteractor: LanguageInteractor,
    private val dailyInteractor: DailyInteractor,
    private val playerInteractor: PlayerInteractor,
) : ViewModel() {

    /**
     * calendarMonths is null until loadCalendar has run, which lets the screen tell a loading
     * calendar from an empty one.
     */
    data class State(
        val credits: Int,
        val statsTile: StatsTile,
        val calendarMonths: List<DailyHistoryCalendarMonth>?,
        val dailyHistoryItems: List<HistoryItem>,
        val language: SutomLanguage,
        val todayDate: String,
        val isListTypeCalendar: Boolean,
    )

    private val _liveState = MutableLiveData<State>()
    val liveState: LiveData<State> = _liveState

    private var language: SutomLanguage = SutomLanguage.FRENCH

    /**
     * Failed lookups fall back to FRENCH, 0 credits and an empty result list. Any exception is
     * only logged, and no state is published.
     */
    fun init() {
        viewModelScope.launch {
            try {
                language = languageInteractor.getLanguage().getOrNull() ?: SutomLanguage.FRENCH
                val credits = playerInteractor.getMe().getOrNull()?.credits ?: 0
                val dailyList = dailyInteractor.getDailyResults(language).getOrElse { emptyList() }
                val dailyStats = statisticsInteractor.getDailyStats(dailyList)
                // The tiles are, in order: games won, games played (in purple), the won
                // percentage, and the average score.
                val statsTile = StatsTile(
                    StatsItem(application.getString(R.string.daily_history_games_won), dailyStats.gamesWon),
                    StatsItem(application.getString(R.string.daily_history_games_played), dailyStats.gamesPlayed, R.color.purple),
                    StatsItem(application.getString(R.string.daily_history_games_won), dailyStats.gamesWonPercentage),
                    StatsItem(application.getString(R.string.daily_history_avg_score), dailyStats.triesAverage),
                )
                val state = State(
                    credits = credits,
                    statsTile = statsTile,
                    calendarMonths = null,
                    dailyHistoryItems = emptyList(),
                    language = language,
                    todayDate = Date().formatFullDate(),
                    isListTypeCalendar = historyInteractor.getListTypeCalendar(),
                )
                _liveState.value = state
                // Runs in the same coroutine after the first state is published, so a failure here
                // still leaves the first state on screen.
                loadCalendar(state, dailyList)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    private suspend fun loadCalendar(state: State, dailyList: List<DailyResultLocalDataModel>) {
        // History entries are sorted with
        // DailyHomeViewModelLoadCalendarInvokeSuspendInlinedSortedByDescendingClosure1x1, then
        // numbered from 1 in that order. The third entry gets id 3.
        val dailyHistoryItems = historyInteractor.getCompleteHistoryList(dailyList)
            .sortedWith(DailyHomeViewModelLoadCalendarInvokeSuspendInlinedSortedByDescendingClosure1x1<HistoryEntity>())
            .mapIndexed { index, historyEntity ->
                when (historyEntity) {
                    is HistoryEntity.Result -> historyEntity.run {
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
                            lang = lang,
                        )
                    }

                    is HistoryEntity.Empty -> HistoryItem.ToCompleteItem(
                        id = index + 1,
                        date = historyEntity.resultDate,
                    )
                }
            }
        // Copies onto the latest state when one exists, so a change made meanwhile, for example to
        // credits, is kept.
        _liveState.value = (_liveState.value ?: state).copy(
            calendarMonths = historyInteractor.getDailyHistoryCalendarMonth(dailyList),
            dailyHistoryItems = dailyHistoryItems,
        )
    }

    /**
     * Forces a fresh player fetch. If it fails, or no state exists yet, nothing changes.
     */
    fun refreshCredits() {
        viewModelScope.launch {
            val credits = playerInteractor.getMe(true).getOrNull()?.credits ?: return@launch
            _liveState.value = _liveState.value?.copy(credits = credits)
        }
    }

    /**
     * Compares calendar days through toSimpleDate, ignoring the time of day.
     */
    fun isToday(date: Date): Boolean = date.toSimpleDate() == Date().toSimpleDate()

    fun getLanguage(): SutomLanguage = language

    /**
     * The stored flag is the opposite of the switch: checked means list view, so
     * isListTypeCalendar becomes false.
     */
    fun setHistoryListType(isChecked: Boolean) {
        viewModelScope.launch {
            historyInteractor.setListTypeCalendar(!isChecked)
            _liveState.value = _liveState.value?.copy(isListTypeCalendar = !isChecked)
        }
    }
}
