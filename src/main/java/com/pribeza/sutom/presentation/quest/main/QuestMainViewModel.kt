/*
 * Backs the quest main screen with two read-only flows: a header state and the current quest info.
 * On creation it resolves the language, starts loading daily results, and starts an average
 * calculation that receives that pending load. It then collects the player flow through a header
 * collector that also gets the language, the scope and the pending average. The loader,
 * calculation and collector are all given this view model, so the mutable header flow and the
 * helper methods are internal rather than private.
 */
package com.pribeza.sutom.presentation.quest.main

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.GetQuestByLevelUseCase
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.StatsInteractor

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QuestMainViewModel(
    internal val application: Application,
    private val playerInteractor: PlayerInteractor,
    private val languageInteractor: LanguageInteractor,
    private val dailyInteractor: DailyInteractor,
    private val statsInteractor: StatsInteractor,
    private val getQuestByLevelUseCase: GetQuestByLevelUseCase,
) : ViewModel() {

    /**
     * The header stays in HeaderLoading until something sets HeaderLoaded, whose fields are all
     * preformatted strings.
     */
    sealed interface HeaderState {
        data object HeaderLoading : HeaderState
        data class HeaderLoaded(
            val userIcon: String,
            val userName: String,
            val info: String,
            val coins: String,
            val trophies: String,
        ) : HeaderState
    }

    data class QuestInfo(
        val level: String,
        val nextLevel: String,
        val average: String,
        val name: String,
    )

    /**
     * The mutable flow is internal, so objects holding this view model can set it.
     */
    internal val _headerState = MutableStateFlow<HeaderState>(HeaderState.HeaderLoading)
    val headerState = _headerState.asStateFlow()

    /**
     * This stays null until the first updateQuestInfo call.
     */
    private val _info = MutableStateFlow<QuestInfo?>(null)
    val info = _info.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // If the language lookup fails, getOrNull gives null and French is used.
                val lang = languageInteractor.getLanguage().getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
                // Both async blocks run in the launched scope, concurrently with the collect
                // below, and the average receives the results as a Deferred it can await.
                val resultsDeferred = async { DailyResultsLoader(this@QuestMainViewModel)() }
                val averageDeferred = async { AverageScoreCalculation(this@QuestMainViewModel, resultsDeferred)() }
                // The player is fetched with a cache refresh, and collect keeps this coroutine
                // suspended for as long as the flow emits.
                playerInteractor.getMeAsFlow(isShouldRefreshCache = true)
                    .collect(HeaderCollector(lang, this, this@QuestMainViewModel, averageDeferred))
            } catch (ex: Throwable) {
            }

        }
    }

    internal suspend fun getQuestLevel(level: Int, language: LanguageRepositoryImpl.SutomLanguage) =
        getQuestByLevelUseCase(level, language)

    // Blank or missing values keep the current ones; the next level follows the given level.
    internal fun updateQuestInfo(
        level: String? = null,
        average: String? = null,
        name: String,
    ) {
        // A non-blank level must be an integer string, because toInt runs on it. For example, with
        // no current info, level "4" and average null give level "4", nextLevel "5" and average
        // "0".
        _info.update { info ->
            info?.copy(
                level = level?.takeIf { it.isNotBlank() } ?: info.level,
                nextLevel = level?.takeIf { it.isNotBlank() }?.let { (it.toInt() + 1).toString() } ?: info.nextLevel,
                average = average?.takeIf { it.isNotBlank() } ?: info.average,
                name = name,
            ) ?: QuestInfo(
                level = level?.takeIf { it.isNotBlank() } ?: "0",
                nextLevel = level?.takeIf { it.isNotBlank() }?.let { (it.toInt() + 1).toString() } ?: "1",
                average = average?.takeIf { it.isNotBlank() } ?: "0",
                name = name,
            )
        }
    }

    internal suspend fun getDailyResults(): List<DailyResultLocalDataModel> {
        // Uses the same French fallback, and a failed fetch yields an empty list.
        val lang = languageInteractor.getLanguage().getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
        return dailyInteractor.getDailyResults(language = lang).getOrNull()
            ?: listOf()
    }

    /**
     * Scoring is delegated entirely to the stats interactor.
     */
    internal fun getScoreAverage(results: List<DailyResultLocalDataModel> ): Float {
        return statsInteractor.getScore(results)
    }
}
