/*
 * Wraps the view model's daily-results fetch as a suspend callable object.
 */
package com.pribeza.sutom.presentation.quest.main

import com.pribeza.sutom.data.model.DailyResultLocalDataModel

internal class DailyResultsLoader(private val viewModel: QuestMainViewModel) {
    suspend operator fun invoke(): List<DailyResultLocalDataModel> = viewModel.getDailyResults()
}
