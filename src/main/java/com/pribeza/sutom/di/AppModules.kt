package com.pribeza.sutom.di

import org.koin.dsl.module

val appModule = module {
}

val appModules = listOf(appModule)
