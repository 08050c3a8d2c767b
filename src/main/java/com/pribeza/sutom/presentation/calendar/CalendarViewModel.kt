/*
 * Loads the player's daily results once per reload and turns them into two views of the same data.
 * The calendar view is a title with today's date, a stats block and one item per month. The
 * history view lists played and unplayed days. Both go out in a single LoadedState together with
 * the stored list-or-calendar choice. The language read during the reload is kept for later
 * navigation.
 */
package com.pribeza.sutom.presentation.calendar

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.domain.CalendarInteractor
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.HistoryInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.model.HistoryEntity
import com.pribeza.sutom.presentation.calendar.viewholder.CalendarItem
import com.pribeza.sutom.presentation.components.CalendarMonthView
import com.pribeza.sutom.presentation.daily.model.HistoryItem
import com.pribeza.sutom.utils.formatDateMonth
import com.pribeza.sutom.utils.formatFullDate
import com.pribeza.sutom.utils.formatTime
import com.pribeza.sutom.utils.toSimpleDate
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class CalendarViewModel(
    private val application: Application,
    private val calendarInteractor: CalendarInteractor,
    private val historyInteractor: HistoryInteractor,
    private val dailyInteractor: DailyInteractor,
    private val languageInteractor: LanguageInteractor,
) : ViewModel() {

    sealed class State {
        object LoadingState : State()
        data class LoadedState(
            val calendarItems: List<CalendarItem>,
            val historyItems: List<HistoryItem>,
            val isListTypeCalendar: Boolean,
        ) : State()
    }

    /**
     * Starts as LoadingState, which stays until the first reload succeeds.
     */
    private val _liveState = MutableLiveData<State>(State.LoadingState)
    val liveState: LiveData<State> = _liveState

    /**
     * FRENCH until a reload reads the language, and also whenever that read fails or returns null.
     */
    private var language: SutomLanguage = SutomLanguage.FRENCH

    fun reload() {
        // viewModelScope runs on the main thread, so _liveState.value can be set directly.
        viewModelScope.launch {
            try {
                language = languageInteractor.getLanguage().getOrNull() ?: SutomLanguage.FRENCH
                // A failed read gives an empty list, so the screen still loads, with no results,
                // instead of failing.
                val dailyResults = dailyInteractor.getDailyResults(language).getOrElse { emptyList() }
                val stats = calendarInteractor.getCalendarStats(dailyResults)
                // The title carries today's full date. The score keeps two decimals in the device
                // locale: 3.456 gives "3.46", or "3,46" under a French locale. The win share is
                // truncated: 0.756 becomes 75.6, then "75%". The completed field reads played over
                // total, such as "12/30".
                val calendarItems = mutableListOf<CalendarItem>(
                    CalendarItem.Title(Date().formatFullDate()),
                    CalendarItem.Stats(
                        score = String.format(Locale.getDefault(), "%.2f", stats.score),
                        winPercent = "${(stats.winPercent * 100).toInt()}%",
                        completed = "${stats.gamesPlayed}/${stats.totalGames}",
                    ),
                )
                // Months are appended after the title and stats, in the order the interactor
                // returns them.
                historyInteractor.getDailyHistoryCalendarMonth(dailyResults).mapTo(calendarItems) {
                    CalendarItem.CalendarMonth(it.name, CalendarMonthView.CalendarMonthData(it.slots))
                }
                // Sorted before numbering, so each id follows the display order, starting at 1 for
                // the first row.
                val historyItems = historyInteractor.getCompleteHistoryList(dailyResults)
                    .sortedWith(CalendarViewModelReloadInvokeSuspendInlinedSortedByDescendingClosure1x1())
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
                // The list type read here decides which list the fragment shows and where its
                // switch sits.
                _liveState.value = State.LoadedState(calendarItems, historyItems, historyInteractor.getListTypeCalendar())
            } catch (e: Exception) {
                // On failure the state is left unchanged, so a failed first load keeps the loader
                // on screen.
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    /**
     * Only persists the choice; the fragment has already switched the visible list itself.
     */
    fun setListTypeCalendar(isListTypeCalendar: Boolean) {
        viewModelScope.launch {
            historyInteractor.setListTypeCalendar(isListTypeCalendar)
        }
    }

    /**
     * Compares both dates after toSimpleDate, so any two times on the same day count as today.
     */
    fun isToday(date: Date): Boolean = date.toSimpleDate() == Date().toSimpleDate()

    /**
     * Returns the value from the last reload; since reload runs in a coroutine, early calls may
     * still see FRENCH.
     */
    fun getLanguage(): SutomLanguage = language
}
