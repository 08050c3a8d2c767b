package com.pribeza.sutom.di

import org.koin.dsl.module

val domainModule = module {
}
