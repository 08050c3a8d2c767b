/*
 * Builds the daily statistics screen state. init launches a coroutine that loads today's word, the
 * user's result for that word and today's aggregate stats, then turns them into a six-bar chart
 * and five stat tiles published through liveState. A missing result or missing stats become zeros
 * or "N/A" rather than failing. Any exception is only logged, and the state is left unchanged.
 */
package com.pribeza.sutom.presentation.dailystats

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.StatisticsInteractor
import com.pribeza.sutom.presentation.components.ScoreChartView
import com.pribeza.sutom.presentation.components.StatsCardView
import com.pribeza.sutom.presentation.components.StatsTile5View
import kotlinx.coroutines.launch

class DailyStatisticsViewModel(private val context: Application,
                               private val statisticsInteractor: StatisticsInteractor,
                               private val wordRepository: WordRepository,
                               private val dailyInteractor: DailyInteractor) : ViewModel() {

    /**
     * The screen stays in InitialState until a load succeeds; LoadedState then carries both the
     * chart and the tile.
     */
    sealed class State {

        object InitialState : State()

        data class LoadedState(
                val chart: ScoreChartView.Chart,
                val statsTile: StatsTile5View.StatsTile,
                ) : State()
    }

    private val _liveState = MutableLiveData<State>(State.InitialState)

    /**
     * Read-only view delegated to the mutable property, so only this class can post states.
     */
    val liveState: LiveData<State> by this::_liveState

    /**
     * Each call starts a new load; the result of the last successful load wins.
     */
    fun init() {
        viewModelScope.launch {
            try {
                val word = wordRepository.getTodaysWord()
                val dailyResult = dailyInteractor.getDailyResultForToday(word.word).getOrNull()
                val stats = statisticsInteractor.getTodaysWordsStats().getOrNull()
                // first needs hitsMap to hold an entry for every count 1–6. Otherwise it throws,
                // and the catch leaves the state unchanged.
                val chart = ScoreChartView.Chart(listOf(
                        ScoreChartView.Chart.Bar(1, stats?.hitsMap?.first { it.hits == 1 }?.players ?: 0),
                        ScoreChartView.Chart.Bar(2, stats?.hitsMap?.first { it.hits == 2 }?.players ?: 0),
                        ScoreChartView.Chart.Bar(3, stats?.hitsMap?.first { it.hits == 3 }?.players ?: 0),
                        ScoreChartView.Chart.Bar(4, stats?.hitsMap?.first { it.hits == 4 }?.players ?: 0),
                        ScoreChartView.Chart.Bar(5, stats?.hitsMap?.first { it.hits == 5 }?.players ?: 0),
                        ScoreChartView.Chart.Bar(6, stats?.hitsMap?.first { it.hits == 6 }?.players ?: 0),
                ))

                // Share of all players who needed no more tries than the user
                val totalTries = if (dailyResult != null && stats != null) {
                    // Example: won in 3 tries, players at 1, 2 and 3 hits are 10, 30 and 60, won
                    // plus lost is 400. That gives 100 / 400 * 100 = 25, shown as "25%". toInt
                    // truncates the fraction.
                    if (!dailyResult.success) {
                        "100%"
                    } else {
                        (stats.hitsMap.filter { s -> s.hits <= dailyResult.tries }.sumOf { f -> f.players }.toFloat() / (stats.won + stats.lost) * 100).toInt().toString() + "%"
                    }
                } else {
                    "N/A"
                }

                // viewModelScope runs on the main thread, so setting value directly is allowed.
                _liveState.value = State.LoadedState(
                        chart,
                        StatsTile5View.StatsTile(
                                StatsCardView.StatsItem(context.getString(R.string.daily_statistics_won), stats?.won?.toString() ?: "N/A"),
                                StatsCardView.StatsItem(context.getString(R.string.daily_statistics_lost), stats?.lost?.toString() ?: "N/A"),
                                StatsCardView.StatsItem(context.getString(R.string.daily_statistics_average), stats?.average?.let { "%.2f".format(it.toDouble()) } ?: "N/A"),
                                StatsCardView.StatsItem(context.getString(R.string.daily_statistics_score), dailyResult?.tries?.toString() ?: "N/A"),
                                StatsCardView.StatsItem(context.getString(R.string.daily_statistics_total), totalTries, R.color.purple),
                        )
                )
            } catch (ex: Exception) {
                // Only the message is logged; the exception itself is not recorded.
                FirebaseCrashlytics.getInstance().log("Error: ${ex.message}")
            }
        }
    }
}
