/*
 * Collects player results from a flow and, for each success, writes a freshly built loaded state
 * into the view model's live state. Failures are only recorded in Crashlytics and leave the live
 * state untouched. The global stats, average and calendar-card deferreds are awaited inside emit,
 * so each emission suspends until all three complete. Because the same deferred objects serve
 * every emission, they yield the same values after completing once.
 */
package com.pribeza.sutom.presentation.gamelist

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.domain.StatsInteractor
import com.pribeza.sutom.presentation.gamelist.GameListViewModel.LoadedState
import com.pribeza.sutom.utils.getEmoji
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector

internal class GameListViewModelCollector(
    private val globalStatsDef: Deferred<StatsInteractor.GlobalStatsEntity>,
    private val viewModel: GameListViewModel,
    private val average: Deferred<Float>,
    private val showCalendarCardDef: Deferred<Boolean>,
) : FlowCollector<Result<PlayerApiDataModel>> {
    override suspend fun emit(value: Result<PlayerApiDataModel>) {
        val throwable = value.exceptionOrNull()
        if (throwable != null) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } else {
            // This cannot throw, because the failure branch above already took every result that
            // has an exception.
            val player = value.getOrThrow()
            val currentDate = Date()
            // The pattern gives weekday, two-digit day and full month name in the device locale;
            // for example, an English device shows "Monday 05 June".
            val format = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault())
            val stats = globalStatsDef.await()
            // The average and calendar flag are awaited while the constructor arguments are
            // evaluated, in order. A missing player colour falls back to light blue. A language
            // lookup with no value falls back to French for the quest level.
            viewModel._liveState.value = LoadedState(
                profileIcon = player.emoji.getEmoji(),
                profileIconBackgroundColor = player.playerColors?.toStyle()?.shapeColor
                    ?: ContextCompat.getColor(viewModel.application, R.color.profile_light_blue),
                username = player.name.orEmpty(),
                userInfo = viewModel.application.getString(
                    R.string.profile_avg_score,
                    average.await()
                ),
                titleMessage = viewModel.application.getString(
                    R.string.game_list_welcome,
                    player.name
                ),
                dailyDate = format.format(currentDate),
                dailyCompletedInfo = viewModel.application.getString(
                    R.string.game_list_daily_completed_info,
                    stats.gamesPlayed,
                    stats.totalGames
                ),
                showCalendarCard = showCalendarCardDef.await(),
                level = player.getQuestLevel(
                    viewModel.languageInteractor.getLanguage().getOrNull()
                        ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
                ).toString()
            )
        }
    }
}
