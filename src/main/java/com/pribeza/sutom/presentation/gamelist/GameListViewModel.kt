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
    private val application: Application,
    private val playerInteractor: PlayerInteractor,
    private val languageInteractor: LanguageInteractor,
    private val dailyInteractor: DailyInteractor,
    private val statsInteractor: StatsInteractor,
    private val remoteConfigRepository: RemoteConfigRepository,
) : ViewModel() {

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

    private val _liveState = MutableLiveData<LoadedState>()
    val liveState: LiveData<LoadedState> = _liveState

    init {
        viewModelScope.launch {
            try {
                val dailyResultsJob = async { getDailyResults() }

                val avgJob = async { getScoreAverage(dailyResultsJob.await()) }
                val statsJob = async { getGlobalStats(dailyResultsJob.await()) }
                val showCalendarJob = async {
                    remoteConfigRepository.getBooleanValue("calendar_mode_enabled") ?: false
                }

                playerInteractor.getMeAsFlow(true).collect {
                    _liveState.value = LoadedState(
                        profileIcon = it?.avatar ?: "profile.png",
                        profileIconBackgroundColor = it?.avatarBackgroundColorId
                            ?: R.color.anthracite,
                        username = it?.username
                            ?: application.getString(R.string.game_list_default_profile_title),
                        userInfo = application.getString(
                            R.string.profile_avg_score,
                            avgJob.await()
                        ),
                        titleMessage = application.getString(R.string.game_list_hello_message),
                        dailyDate = "",
                        dailyCompletedInfo = application.getString(
                            R.string.game_list_daily_completed_info,
                            statsJob.await().gamesPlayed,
                            statsJob.await().totalGames
                        ),
                        showCalendarCard = showCalendarJob.await(),
                        level = it?.level ?: "0",
                    )
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private suspend fun getDailyResults() =
        dailyInteractor.getDailyResults(
            languageInteractor.getLanguage().getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
        ).getOrElse { emptyList() }

    private suspend fun getGlobalStats(dailyResults: List<DailyResultLocalDataModel>) =
        statsInteractor.getGlobalStats(dailyResults)

    private fun getScoreAverage(dailyResults: List<DailyResultLocalDataModel>): Float =
        statsInteractor.getScore(dailyResults)

    fun reloadProfileInfo() {
        viewModelScope.launch {
            if (liveState.value == null) return@launch

            val results = getDailyResults()
            val avg = getScoreAverage(results)
            val stats = getGlobalStats(results)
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
