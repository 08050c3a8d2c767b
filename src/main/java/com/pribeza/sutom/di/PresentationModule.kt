package com.pribeza.sutom.di

import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.presentation.backgroundpicker.BackgroundPickerViewModel
import com.pribeza.sutom.presentation.colorpicker.ColorPickerViewModel
import com.pribeza.sutom.presentation.difficultypicker.DifficultyPickerViewModel
import com.pribeza.sutom.presentation.gamelist.GameListViewModel
import com.pribeza.sutom.presentation.languagepicker.LanguagePickerViewModel
import com.pribeza.sutom.presentation.onboarding.OnboardingLoginViewModel
import com.pribeza.sutom.presentation.recovery.RecoveryViewModel
import com.pribeza.sutom.presentation.recovery.byemail.RecoveryByEmailViewModel
import com.pribeza.sutom.presentation.settings.SettingsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val presentationModule = module {
    viewModel { MainViewModel(androidApplication() as SutomApplication, get(), get(), get(), get(), get(), get()) }
    viewModel { GameListViewModel(androidApplication(), get(), get(), get(), get(), get()) }

    // settings, pickers, onboarding, account recovery
    viewModel { SettingsViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { LanguagePickerViewModel(androidApplication(), get()) }
    viewModel { DifficultyPickerViewModel(get()) }
    viewModel { BackgroundPickerViewModel(get()) }
    viewModel { ColorPickerViewModel(androidApplication(), get()) }
    viewModel { OnboardingLoginViewModel(get()) }
    viewModel { RecoveryViewModel(get()) }
    viewModel { RecoveryByEmailViewModel(get()) }
}
