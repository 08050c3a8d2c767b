package com.pribeza.sutom

import android.app.Application
import com.google.firebase.FirebaseApp
import com.pribeza.sutom.data.repository.MathRepository
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.di.appModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class SutomApplication : Application() {

    var noAds = false
        private set

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        startKoin {
            androidContext(this@SutomApplication)
            modules(appModules)
        }
        // Remote Config (blocking) and the bundled data, off the main thread
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            get<RemoteConfigRepository>().fetch()
            get<MathRepository>().updateExprs()
        }
    }

    fun initAds() {
    }

    fun updateAdStatus(noAds: Boolean) {
        this.noAds = noAds
    }
}
