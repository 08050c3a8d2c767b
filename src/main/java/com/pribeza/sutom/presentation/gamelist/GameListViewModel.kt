/*
 * Builds the game list screen state from the player profile, daily results, global stats and a
 * remote config flag, and publishes it through LiveData. On creation, one coroutine fetches the
 * daily results once and derives the score average and global stats from that list. It reads the
 * calendar flag at the same time, then collects the player flow, passing those pending jobs along.
 * reloadProfileInfo later refreshes only two derived text fields of an already published state.
 */
package com.pribeza.sutom.presentation.gamelist

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.StatsInteractor
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GameListViewModel(
    internal val application: Application,
    private val playerInteractor: PlayerInteractor,
    internal val languageInteractor: LanguageInteractor,
    private val dailyInteractor: DailyInteractor,
    private val statsInteractor: StatsInteractor,
    internal val remoteConfigRepository: RemoteConfigRepository,
) : ViewModel() {

    /**
     * Updates replace the whole snapshot with a copy, so observers receive a new value.
     */
    data class LoadedState(
        val profileIcon: String,
        val profileIconBackgroundColor: Int,
        val username: String,
        val userInfo: String,
        val titleMessage: String,
        val dailyDate: String,
        val dailyCompletedInfo: String,
        val showCalendarCard: Boolean,
        val level: String,
    )

    internal val _liveState = MutableLiveData<LoadedState>()
    val liveState: LiveData<LoadedState> = _liveState

    init {
        viewModelScope.launch {
            try {
                val dailyResultsJob = async { getDailyResults() }

                // Both this job and the stats job await the same deferred, so the daily results
                // are fetched only once and shared.
                val avgJob = async { getScoreAverage(dailyResultsJob.await()) }
                val statsJob = async { getGlobalStats(dailyResultsJob.await()) }
                val showCalendarJob = async {
                    // A null from remote config counts as disabled.
                    remoteConfigRepository.getBooleanValue("calendar_mode_enabled") ?: false
                }

                playerInteractor.getMeAsFlow(true)
                    .collect(GameListViewModelCollector(statsJob, this@GameListViewModel, avgJob, showCalendarJob))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * If the language lookup fails, the language falls back to French. If the results fetch fails,
     * the result is an empty list.
     */
    internal suspend fun getDailyResults() =
        dailyInteractor.getDailyResults(
            languageInteractor.getLanguage().getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
        ).getOrElse { emptyList() }

    internal suspend fun getGlobalStats(dailyResults: List<DailyResultLocalDataModel>) =
        statsInteractor.getGlobalStats(dailyResults)

    internal fun getScoreAverage(dailyResults: List<DailyResultLocalDataModel>): Float =
        statsInteractor.getScore(dailyResults)

    fun reloadProfileInfo() {
        viewModelScope.launch {
            // There is nothing to patch until a first state has been published.
            if (liveState.value == null) return@launch

            val results = getDailyResults()
            val avg = getScoreAverage(results)
            val stats = getGlobalStats(results)
            // Only userInfo and dailyCompletedInfo are replaced. All other fields keep their
            // current values.
            _liveState.value = liveState.value!!.copy(
                userInfo = application.getString(
                    R.string.profile_avg_score,
                    avg
                ),
                dailyCompletedInfo = application.getString(
                    R.string.game_list_daily_completed_info,
                    stats.gamesPlayed,
                    stats.totalGames
                )
            )
        }
    }
}
