/*
 * Loads the player's daily and practice game history, turns it into statistics tiles and history
 * rows, and publishes both as a single LiveData state. A caller invokes init, which runs one
 * coroutine in viewModelScope. That coroutine resolves the language, fetches daily results for it,
 * and asks the history and statistics interactors for derived data. It then builds two lists of
 * HistoryItem, each starting with a statistics row and a title row followed by games sorted newest
 * first. The state stays InitialState if the daily fetch fails or anything throws, and observers
 * read it through getLiveState.
 */
package com.pribeza.sutom.presentation.statistics

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.HistoryInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PracticeInteractor
import com.pribeza.sutom.domain.StatisticsInteractor
import com.pribeza.sutom.domain.model.HistoryEntity
import com.pribeza.sutom.presentation.components.StatsCardView
import com.pribeza.sutom.presentation.components.StatsTileView
import com.pribeza.sutom.presentation.daily.model.HistoryItem
import com.pribeza.sutom.presentation.daily.model.toResult
import com.pribeza.sutom.utils.formatDateMonth
import com.pribeza.sutom.utils.formatTime
import kotlinx.coroutines.launch

/**
 * Dependencies arrive through the constructor, and the Application is used only to resolve string
 * resources for the tile labels.
 */
class StatisticsViewModel(
    private val application: Application,
    private val historyInteractor: HistoryInteractor,
    private val statisticsInteractor: StatisticsInteractor,
    private val languageInteractor: LanguageInteractor,
    private val practiceInteractor: PracticeInteractor,
    private val dailyInteractor: DailyInteractor
) : ViewModel() {

    /**
     * InitialState holds until init succeeds, and LoadedState then carries both ready-made lists
     * for the daily and practice history views.
     */
    sealed class State {
        object InitialState : State()
        data class LoadedState(
            val dailyHistoryItems: List<HistoryItem>,
            val practiceHistoryItems: List<HistoryItem>
        ) : State() {
            /**
             * Holds four already-formatted strings, so a consumer can display them without further
             * conversion.
             */
            data class Stats(
                val gamesWon: String,
                val gamesPlayed: String,
                val gamesWonPercentage: String,
                val triesAverage: String
            )
        }
    }

    /**
     * The mutable holder stays private so only this class can emit new states, and outside code
     * gets the read-only view below.
     */
    private val _liveState = MutableLiveData<State>(State.InitialState)
    private val liveState: LiveData<State> = _liveState

    /**
     * Each call launches a new load, and a successful one overwrites whatever state came before.
     */
    fun init() {
        viewModelScope.launch {
            try {
                // A failed or null language lookup falls back to French instead of ending the
                // load.
                val currentLanguage = languageInteractor.getLanguage()
                    .getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
                //
                //  DailyResults
                //

                val currentDailyResult = dailyInteractor.getDailyResults(currentLanguage)
                // Daily results are required, so on failure the message goes to the Crashlytics
                // log and the coroutine ends with the state unchanged.
                if (currentDailyResult.isFailure) {
                    val message = currentDailyResult.exceptionOrNull()?.message
                    FirebaseCrashlytics.getInstance().log("Error: $message")
                    return@launch
                }
                // getOrThrow cannot throw here, because the failure case has already returned
                // above.
                val currentDaily = currentDailyResult.getOrThrow()
                // The history interactor receives the daily results and returns entries that are
                // either played Result entries or Empty ones, which the mapping below handles
                // separately.
                val completeHistory =
                    historyInteractor.getCompleteHistoryList(currentDaily)

                val currentPracticeResult = practiceInteractor.getPracticeResults()
                // Practice results are optional, so a failure yields an empty list and practice
                // stats and rows are built from nothing.
                val currentPractice = currentPracticeResult.getOrElse { emptyList() }

                val statisticsDaily = statisticsInteractor.getDailyStats(currentDaily)
                val statisticsPractice = statisticsInteractor.getPracticeStats(currentPractice)

                // create daily statistics tiles
                val statDaily1T =
                    StatsCardView.StatsItem(
                        application.getString(R.string.daily_history_games_won),
                        statisticsDaily.gamesWon
                    )
                // Only the daily games-played card passes a colour resource, and the other cards
                // use whatever StatsItem applies when no colour is given.
                val statDaily2T =
                    StatsCardView.StatsItem(
                        application.getString(R.string.daily_history_games_played),
                        statisticsDaily.gamesPlayed,
                        R.color.purple
                    )
                val statDaily3T =
                    StatsCardView.StatsItem(
                        application.getString(R.string.daily_history_games_won),
                        statisticsDaily.gamesWonPercentage
                    )
                val statDaily4T =
                    StatsCardView.StatsItem(
                        application.getString(R.string.daily_history_avg_score),
                        statisticsDaily.triesAverage
                    )
                // Each tile groups its four cards in a fixed order: won, played, won percentage,
                // then average tries.
                val statsTilesDaily =
                    StatsTileView.StatsTile(statDaily1T, statDaily2T, statDaily3T, statDaily4T)
                // create practice statistics tiles
                val statPractice1T =
                    StatsCardView.StatsItem(
                        application.getString(R.string.daily_history_games_won),
                        statisticsPractice.gamesWon
                    )
                val statPractice2T =
                    StatsCardView.StatsItem(
                        application.getString(R.string.daily_history_games_played),
                        statisticsPractice.gamesPlayed
                    )
                val statPractice3T =
                    StatsCardView.StatsItem(
                        application.getString(R.string.daily_history_games_won),
                        statisticsPractice.gamesWonPercentage
                    )
                val statPractice4T =
                    StatsCardView.StatsItem(
                        application.getString(R.string.daily_history_avg_score),
                        statisticsPractice.triesAverage
                    )
                val statsTilesPractice =
                    StatsTileView.StatsTile(statPractice1T, statPractice2T, statPractice3T, statPractice4T)

                // Positions 0 and 1 are taken by the statistics row and the title row, which is
                // why completed games below get ids starting at index + 2.
                val dailyItems = mutableListOf<HistoryItem>()
                val practiceItems = mutableListOf<HistoryItem>()

                // build History Items
                dailyItems.add(0, HistoryItem.StatistcsItem(0, statsTilesDaily))
                dailyItems.add(1, HistoryItem.TitleItem(1))
                practiceItems.add(0, HistoryItem.StatistcsItem(0, statsTilesPractice))
                practiceItems.add(1, HistoryItem.TitleItem(1))

                // Newest entries come first, so three results sorted in descending order become
                // CompletedItems with ids 2, 3 and 4 after the two header rows.
                dailyItems.addAll(
                    completeHistory
                        .sortedByDescending { it.resultDate }
                        .mapIndexed { index: Int, it: HistoryEntity ->
                            when (it) {
                                is HistoryEntity.Result ->
                                    HistoryItem.CompletedItem(
                                        index + 2,
                                        it.resultDate.formatDateMonth(),
                                        it.resultDate.formatTime(),
                                        it.word,
                                        it.attempts,
                                        it.tries.toString(),
                                        R.drawable.ic_today,
                                        it.success,
                                        it.gameDuration,
                                        lang = it.lang
                                    )
                                is HistoryEntity.Empty ->
                                    HistoryItem.ToCompleteItem(
                                        index + 1,
                                        it.resultDate
                                    )
                            }
                        })
                // Practice games are converted with toResult and always become CompletedItems,
                // using ic_school in place of the ic_today icon that daily rows get.
                practiceItems.addAll(
                    currentPractice.sortedByDescending { it.resultDate }
                        .map { it.toResult() }
                        .mapIndexed { index, it ->
                            HistoryItem.CompletedItem(
                                index + 2,
                                it.resultDate.formatDateMonth(),
                                it.resultDate.formatTime(),
                                it.word,
                                it.attempts,
                                it.tries.toString(),
                                R.drawable.ic_school,
                                it.success,
                                gameDuration = it.gameDuration,
                                lang = it.lang
                            )
                        })

                // finally, update UI
                setLoadedState(dailyItems, practiceItems)

            } catch (e: Exception) {
                // Any exception from the interactors or the mapping is only logged to Crashlytics,
                // and the UI keeps its current state.
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    private fun setLoadedState(
        dailyItems: List<HistoryItem>,
        practiceItems: List<HistoryItem>
    ) {
        // Assigning value directly works here because viewModelScope runs on the main dispatcher,
        // which LiveData requires for setValue.
        _liveState.value = State.LoadedState(dailyItems, practiceItems)
    }

    /**
     * Returns the read-only LiveData, so observers can watch states but cannot push their own.
     */
    fun getLiveState() = liveState
}
