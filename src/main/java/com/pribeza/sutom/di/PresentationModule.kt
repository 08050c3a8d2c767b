package com.pribeza.sutom.di

import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.presentation.gamelist.GameListViewModel
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel
import com.pribeza.sutom.presentation.quest.gamecompleted.QuestGameCompletedViewModel
import com.pribeza.sutom.presentation.quest.history.QuestHistoryViewModel
import com.pribeza.sutom.presentation.quest.main.QuestMainViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val presentationModule = module {
    viewModel { MainViewModel(androidApplication() as SutomApplication, get(), get(), get(), get(), get(), get()) }
    viewModel { GameListViewModel(androidApplication(), get(), get(), get(), get(), get()) }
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
