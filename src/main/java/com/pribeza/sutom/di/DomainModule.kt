package com.pribeza.sutom.di

import com.pribeza.sutom.domain.AddXPUsecase
import com.pribeza.sutom.domain.AdsInteractor
import com.pribeza.sutom.domain.BackgroundPickerInteractor
import com.pribeza.sutom.domain.BattleGameManager
import com.pribeza.sutom.domain.BattleInteractor
import com.pribeza.sutom.domain.CalculateQuestAverageScoreUseCase
import com.pribeza.sutom.domain.CalendarInteractor
import com.pribeza.sutom.domain.CanSpendCreditUsecase
import com.pribeza.sutom.domain.CreditInteractor
import com.pribeza.sutom.domain.DailyGameManager
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.FriendsInteractor
import com.pribeza.sutom.domain.GetCompletedQuestUseCase
import com.pribeza.sutom.domain.GetGamesPlayedCounterInteractor
import com.pribeza.sutom.domain.GetNbGameBetweenInterstitialInteractor
import com.pribeza.sutom.domain.GetQuestByLevelUseCase
import com.pribeza.sutom.domain.GetQuestGamesUseCase
import com.pribeza.sutom.domain.HasPokedTodayUseCase
import com.pribeza.sutom.domain.HistoryGameManager
import com.pribeza.sutom.domain.HistoryInteractor
import com.pribeza.sutom.domain.IncrementGamesPlayedCounterInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.PracticeGameManager
import com.pribeza.sutom.domain.PracticeInteractor
import com.pribeza.sutom.domain.ProfileInteractor
import com.pribeza.sutom.domain.QuestGameManager
import com.pribeza.sutom.domain.RatingInteractor
import com.pribeza.sutom.domain.RecoverPlayerInteractor
import com.pribeza.sutom.domain.RecoverbyEmailInteractor
import com.pribeza.sutom.domain.RemoveXPUsecase
import com.pribeza.sutom.domain.RevealAdDelayManager
import com.pribeza.sutom.domain.SetHasPokedUseCase
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.domain.ShouldShowGlobalInterstitialCounterInteractor
import com.pribeza.sutom.domain.StatisticsInteractor
import com.pribeza.sutom.domain.StatsInteractor
import com.pribeza.sutom.domain.SutomNotificationInteractor
import com.pribeza.sutom.domain.game.GameEngineFactory
import com.pribeza.sutom.presentation.admanager.AdLauncher
import com.pribeza.sutom.presentation.admanager.AppLovinInterstitialAdManager
import com.pribeza.sutom.presentation.admanager.AppLovinRewardedAdManager
import com.pribeza.sutom.presentation.admanager.GoogleInterstitialAdManager
import com.pribeza.sutom.presentation.admanager.GoogleRewardedAdManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val domainModule = module {
    // interactors
    single { AdsInteractor(get()) }
    single { BackgroundPickerInteractor(get(), get()) }
    single { BattleInteractor(get(), get()) }
    single { CalendarInteractor(get()) }
    single { CreditInteractor(get()) }
    single { DailyInteractor(get()) }
    single { FriendsInteractor(get()) }
    single { GetGamesPlayedCounterInteractor(get()) }
    single { GetNbGameBetweenInterstitialInteractor(get()) }
    single { HistoryInteractor(get()) }
    single { IncrementGamesPlayedCounterInteractor(get()) }
    single { LanguageInteractor(get()) }
    single { PlayerInteractor(get(), get(), get(), get(), get()) }
    single { PracticeInteractor(get()) }
    single { ProfileInteractor(get()) }
    single { RatingInteractor(get()) }
    single { RecoverPlayerInteractor(get()) }
    single { RecoverbyEmailInteractor(get()) }
    single { SettingsInteractor(get()) }
    single { ShouldShowGlobalInterstitialCounterInteractor(get(), get()) }
    single { StatisticsInteractor(get()) }
    single { StatsInteractor(get()) }
    single { SutomNotificationInteractor(androidContext()) }

    // use cases
    factory { AddXPUsecase(get()) }
    factory { CalculateQuestAverageScoreUseCase(get()) }
    factory { CanSpendCreditUsecase(get()) }
    factory { GetCompletedQuestUseCase(get()) }
    factory { GetQuestByLevelUseCase(get()) }
    factory { GetQuestGamesUseCase(get()) }
    factory { HasPokedTodayUseCase(get()) }
    factory { RemoveXPUsecase(get()) }
    factory { SetHasPokedUseCase(get()) }

    // games: a manager holds one game's state (level, duel), so each user gets its own
    factory { BattleGameManager(get(), get(), get()) }
    factory { DailyGameManager(get(), get(), get(), get()) }
    factory { HistoryGameManager(get(), get(), get(), get()) }
    factory { PracticeGameManager(get(), get(), get()) }
    factory { QuestGameManager(get(), get(), get()) }
    factory { GameEngineFactory(androidApplication(), get(), get(), get(), get(), get()) }

    // ads
    single { RevealAdDelayManager(get(), get()) }
    single { GoogleInterstitialAdManager(androidContext()) }
    single { GoogleRewardedAdManager(androidContext()) }
    single { AppLovinInterstitialAdManager(androidContext()) }
    single { AppLovinRewardedAdManager(androidContext()) }
    single { AdLauncher(get(), get(), get(), get(), get()) }
}
