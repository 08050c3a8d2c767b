package com.pribeza.sutom.di

import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.presentation.gamelist.GameListViewModel
import com.pribeza.sutom.presentation.shop.ShopViewModel
import com.pribeza.sutom.presentation.shop.colors.ShopColorsViewModel
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel
import com.pribeza.sutom.presentation.shop.gift.ShopGiftsViewModel
import com.pribeza.sutom.presentation.shop.shapes.ShopShapesViewModel
import com.pribeza.sutom.presentation.shop.shoplist.ShopListViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val presentationModule = module {
    viewModel { MainViewModel(androidApplication() as SutomApplication, get(), get(), get(), get(), get(), get()) }
    viewModel { GameListViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { ShopViewModel(androidApplication(), get(), get(), get(), get()) }
    viewModel { ShopCreditsViewModel(androidApplication(), get()) }
    viewModel { ShopColorsViewModel(androidApplication(), get(), get(), get()) }
    viewModel { ShopShapesViewModel(androidApplication(), get(), get(), get()) }
    viewModel { ShopGiftsViewModel(androidApplication(), get(), get(), get()) }
    viewModel { ShopListViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
