/*
 * Collects player results to fill the view model's header state and quest info. Each successful
 * emission starts the quest-level lookup in the given scope. It writes the header once the average
 * deferred completes, then updates quest info after the lookup finishes.
 */
package com.pribeza.sutom.presentation.quest.main

import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.internal.format

internal class HeaderCollector(
    private val language: LanguageRepositoryImpl.SutomLanguage,
    private val scope: CoroutineScope,
    private val viewModel: QuestMainViewModel,
    private val averageDef: Deferred<Float>
) : FlowCollector<Result<PlayerApiDataModel>> {
    // Fills the header from the player, then the quest info once the current quest level is loaded
    override suspend fun emit(value: Result<PlayerApiDataModel>) {
        // Failed results are dropped, leaving the previous header state unchanged.
        if (value.isFailure) return
        val player = value.getOrThrow()
        val currentQuest = player.getQuestLevel(language)
        // Started before the header is built, so the lookup runs while the code waits on the
        // average.
        val questDef = scope.async {
            viewModel.getQuestLevel(currentQuest, language)
        }
        viewModel._headerState.value = QuestMainViewModel.HeaderState.HeaderLoaded(
            userIcon = player.emoji.getEmoji(),
            userName = player.name ?: "",
            info = viewModel.application.getString(R.string.profile_avg_score, averageDef.await()),
            coins = player.credits.toString(),
            trophies = player.xp.toString()
        )
        // A failed quest lookup gives an empty name rather than an error.
        viewModel.updateQuestInfo(
            level = currentQuest.toString(),
            average = format("%.2f", player.getQuestAverage(language)),
            name = questDef.await().getOrNull()?.name ?: ""
        )
    }
}
