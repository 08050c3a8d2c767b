/*
 * Registers the screens' view models with Koin so screens can obtain them without building their
 * dependencies. Each viewModel block is a factory that runs when a screen first asks for that view
 * model. It passes the Application from androidApplication() and fills the remaining constructor
 * parameters with get(), which resolves each by type from the other loaded modules. The instance
 * is then kept by the requesting owner's ViewModel store, so it survives configuration changes and
 * a later request from that owner reuses it.
 */
package com.pribeza.sutom.di

import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.presentation.backgroundpicker.BackgroundPickerViewModel
import com.pribeza.sutom.presentation.battles.BattlesViewModel
import com.pribeza.sutom.presentation.battles.battledashboard.BattleDashboardViewModel
import com.pribeza.sutom.presentation.battles.duelhistory.DuelHistoryViewModel
import com.pribeza.sutom.presentation.battles.friends.FriendsBattleViewModel
import com.pribeza.sutom.presentation.battles.game.BattleGameViewModel
import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel
import com.pribeza.sutom.presentation.calendar.CalendarViewModel
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel
import com.pribeza.sutom.presentation.colorpicker.ColorPickerViewModel
import com.pribeza.sutom.presentation.daily.DailyViewModel
import com.pribeza.sutom.presentation.daily.history.DailyHistoryViewModel
import com.pribeza.sutom.presentation.dailyhome.DailyHomeViewModel
import com.pribeza.sutom.presentation.dailystats.DailyStatisticsViewModel
import com.pribeza.sutom.presentation.dashboard.DashboardViewModel
import com.pribeza.sutom.presentation.difficultypicker.DifficultyPickerViewModel
import com.pribeza.sutom.presentation.editprofile.EditProfileViewModel
import com.pribeza.sutom.presentation.friends.FriendsViewModel
import com.pribeza.sutom.presentation.gamelist.GameListViewModel
import com.pribeza.sutom.presentation.history.HistoryViewModel
import com.pribeza.sutom.presentation.languagepicker.LanguagePickerViewModel
import com.pribeza.sutom.presentation.math.MathGameViewModel
import com.pribeza.sutom.presentation.math.history.MathHistoryViewModel
import com.pribeza.sutom.presentation.onboarding.OnboardingLoginViewModel
import com.pribeza.sutom.presentation.playersearch.PlayerSearchViewModel
import com.pribeza.sutom.presentation.practice.PracticeViewModel
import com.pribeza.sutom.presentation.practice.history.PracticeHistoryViewModel
import com.pribeza.sutom.presentation.profile.ProfileNewViewModel
import com.pribeza.sutom.presentation.profile.ProfileViewModel
import com.pribeza.sutom.presentation.profile.profileLanguageActivity.ProfileLanguageActivityViewModel
import com.pribeza.sutom.presentation.publicprofile.PublicProfileViewModel
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel
import com.pribeza.sutom.presentation.quest.gamecompleted.QuestGameCompletedViewModel
import com.pribeza.sutom.presentation.quest.history.QuestHistoryViewModel
import com.pribeza.sutom.presentation.quest.main.QuestMainViewModel
import com.pribeza.sutom.presentation.recovery.RecoveryViewModel
import com.pribeza.sutom.presentation.recovery.byemail.RecoveryByEmailViewModel
import com.pribeza.sutom.presentation.settings.SettingsViewModel
import com.pribeza.sutom.presentation.shop.ShopViewModel
import com.pribeza.sutom.presentation.shop.colors.ShopColorsViewModel
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel
import com.pribeza.sutom.presentation.shop.gift.ShopGiftsViewModel
import com.pribeza.sutom.presentation.shop.shapes.ShopShapesViewModel
import com.pribeza.sutom.presentation.shop.shoplist.ShopListViewModel
import com.pribeza.sutom.presentation.statistics.StatisticsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Unlike single, viewModel yields a separate instance for each ViewModelStore owner rather than
 * one for the whole app.
 */
val presentationModule = module {
    // The cast requires the running Application to be a SutomApplication; any other class makes it
    // throw ClassCastException at creation time.
    viewModel { MainViewModel(androidApplication() as SutomApplication, get(), get(), get(), get(), get(), get()) }
    // The plain Application is passed where the constructor does not need the SutomApplication
    // subtype.
    viewModel { GameListViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { CalendarViewModel(androidApplication(), get(), get(), get(), get()) }
    // Long get() lists must keep one entry per remaining constructor parameter. Since each entry
    // is resolved by type, adding or removing a parameter means adjusting this list. A parameter
    // type with no Koin definition fails only when a screen first loads this view model.
    viewModel { DailyViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { DailyHomeViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { DailyStatisticsViewModel(androidApplication(), get(), get(), get()) }
    viewModel { HistoryViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ChallengeGameViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }
    viewModel { MathGameViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }
    viewModel { MathHistoryViewModel(androidApplication(), get(), get()) }
    // Laid out over several lines only for length; the arguments still follow the constructor's
    // order, with the Application first.
    viewModel {
        PracticeViewModel(
            androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get()
        )
    }
    viewModel { PracticeHistoryViewModel(androidApplication(), get(), get(), get()) }
    // quests (injected in their screens with koinInject)
    viewModel { QuestMainViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel {
        QuestGameViewModel(
            androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    // Built from resolved dependencies only; no androidApplication() argument is passed
    // explicitly.
    viewModel { QuestHistoryViewModel(get(), get()) }
    viewModel { QuestGameCompletedViewModel(get(), get(), get()) }
    // Each view model class here gets its own instance per owner, so state shared between screens
    // must come through injected dependencies declared as singles.
    viewModel { BattleOverviewViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { BattlesViewModel(androidApplication(), get(), get(), get(), get()) }
    viewModel { BattleDashboardViewModel(androidApplication(), get(), get(), get()) }
    viewModel { DuelHistoryViewModel(androidApplication(), get(), get()) }
    viewModel { FriendsBattleViewModel(get(), get()) }
    // A wrong number of get() calls fails to compile, while a wrong or undefined type fails at
    // runtime when the view model is created.
    viewModel { BattleGameViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { FriendsViewModel(get(), get()) }
    viewModel { PlayerSearchViewModel(androidApplication(), get()) }
    viewModel { PublicProfileViewModel(androidApplication(), get(), get(), get(), get()) }
    viewModel { DailyHistoryViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { EditProfileViewModel(androidApplication(), get(), get()) }
    viewModel { ProfileLanguageActivityViewModel(androidApplication(), get(), get()) }
    viewModel { ProfileNewViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }
    viewModel { ProfileViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }
    viewModel { StatisticsViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { ShopViewModel(androidApplication(), get(), get(), get(), get()) }
    viewModel { ShopCreditsViewModel(androidApplication(), get()) }
    viewModel { ShopColorsViewModel(androidApplication(), get(), get(), get()) }
    viewModel { ShopShapesViewModel(androidApplication(), get(), get(), get()) }
    viewModel { ShopGiftsViewModel(androidApplication(), get(), get(), get()) }
    viewModel { ShopListViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MainViewModel(androidApplication() as SutomApplication, get(), get(), get(), get(), get(), get()) }
    viewModel { GameListViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    // Here the Application is the last argument, matching this constructor's declared order rather
    // than the first-position pattern of the others.
    viewModel { DashboardViewModel(get(), get(), get(), get(), get(), get(), get(), get(), androidApplication()) }

    // settings, pickers, onboarding, account recovery
    viewModel { SettingsViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    // These picker and recovery view models take at most the Application and one resolved
    // dependency, so each needs just one matching definition elsewhere.
    viewModel { LanguagePickerViewModel(androidApplication(), get()) }
    viewModel { DifficultyPickerViewModel(get()) }
    viewModel { BackgroundPickerViewModel(get()) }
    viewModel { ColorPickerViewModel(androidApplication(), get()) }
    viewModel { OnboardingLoginViewModel(get()) }
    viewModel { RecoveryViewModel(get()) }
    viewModel { RecoveryByEmailViewModel(get()) }
}
