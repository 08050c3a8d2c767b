package com.pribeza.sutom.di

/** Every Koin module of the app, started by SutomApplication. */
val appModules = listOf(dataModule, domainModule, presentationModule)
