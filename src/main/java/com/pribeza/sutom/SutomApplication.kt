package com.pribeza.sutom

import android.app.Application
import com.pribeza.sutom.di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class SutomApplication : Application() {

    var noAds = false
        private set

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@SutomApplication)
            modules(appModules)
        }
    }

    fun initAds() {
    }

    fun updateAdStatus(noAds: Boolean) {
        this.noAds = noAds
    }
}
