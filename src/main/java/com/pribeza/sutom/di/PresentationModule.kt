package com.pribeza.sutom.di

import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.presentation.daily.history.DailyHistoryViewModel
import com.pribeza.sutom.presentation.editprofile.EditProfileViewModel
import com.pribeza.sutom.presentation.gamelist.GameListViewModel
import com.pribeza.sutom.presentation.profile.ProfileNewViewModel
import com.pribeza.sutom.presentation.profile.ProfileViewModel
import com.pribeza.sutom.presentation.profile.profileLanguageActivity.ProfileLanguageActivityViewModel
import com.pribeza.sutom.presentation.statistics.StatisticsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val presentationModule = module {
    viewModel { DailyHistoryViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { EditProfileViewModel(androidApplication(), get(), get()) }
    viewModel { ProfileLanguageActivityViewModel(androidApplication(), get(), get()) }
    viewModel { ProfileNewViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }
    viewModel { ProfileViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }
    viewModel { StatisticsViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { MainViewModel(androidApplication() as SutomApplication, get(), get(), get(), get(), get(), get()) }
    viewModel { GameListViewModel(androidApplication(), get(), get(), get(), get(), get()) }
}
