package com.pribeza.sutom.di

import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.presentation.battles.battledashboard.BattleDashboardViewModel
import com.pribeza.sutom.presentation.battles.duelhistory.DuelHistoryViewModel
import com.pribeza.sutom.presentation.battles.friends.FriendsBattleViewModel
import com.pribeza.sutom.presentation.battles.game.BattleGameViewModel
import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel
import com.pribeza.sutom.presentation.friends.FriendsViewModel
import com.pribeza.sutom.presentation.gamelist.GameListViewModel
import com.pribeza.sutom.presentation.playersearch.PlayerSearchViewModel
import com.pribeza.sutom.presentation.publicprofile.PublicProfileViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val presentationModule = module {
    viewModel { MainViewModel(androidApplication() as SutomApplication, get(), get(), get(), get(), get(), get()) }
    viewModel { GameListViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { BattleOverviewViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { BattleDashboardViewModel(androidApplication(), get(), get(), get()) }
    viewModel { DuelHistoryViewModel(androidApplication(), get(), get()) }
    viewModel { FriendsBattleViewModel(get(), get()) }
    viewModel { BattleGameViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { FriendsViewModel(get(), get()) }
    viewModel { PlayerSearchViewModel(androidApplication(), get()) }
    viewModel { PublicProfileViewModel(androidApplication(), get(), get(), get(), get()) }
}
