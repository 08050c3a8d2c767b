package com.pribeza.sutom.di

import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel
import com.pribeza.sutom.presentation.quest.gamecompleted.QuestGameCompletedViewModel
import com.pribeza.sutom.presentation.quest.history.QuestHistoryViewModel
import com.pribeza.sutom.presentation.quest.main.QuestMainViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val presentationModule = module {
    // quests (injected in their screens with koinInject)
    viewModel { QuestMainViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel {
        QuestGameViewModel(
            androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { QuestHistoryViewModel(get(), get()) }
    viewModel { QuestGameCompletedViewModel(get(), get(), get()) }
}
