package com.pribeza.sutom.di

import org.koin.dsl.module

val dataModule = module {
}
