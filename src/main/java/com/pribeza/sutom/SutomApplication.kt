/*
 * Sets up the process at each start: Firebase first, then the Koin graph, then a background job
 * that fetches Remote Config, calls MathRepository.updateExprs and builds the word database when
 * WordDao counts no rows. Failures in that job go to Crashlytics instead of crashing the app. Ads
 * start separately through initAds, and the noAds flag, read on each activity start, decides
 * whether the app-open ad is shown.
 */
package com.pribeza.sutom

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.local.WordDao
import com.pribeza.sutom.data.repository.CreateWordDataBaseRepository
import com.pribeza.sutom.data.repository.MathRepository
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.di.appModules
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

// WorkManager is initialised on demand from this configuration: library manifests (and their
// androidx.startup initializers) are not merged in this build.
class SutomApplication : Application(), Configuration.Provider {

    /**
     * Only updateAdStatus changes it from outside; it is read at every activity start, so a change
     * applies from the next one.
     */
    var noAds = false
        private set

    private var appOpenAdManager: AppOpenAdManager? = null

    /**
     * Built fresh on each read, with every setting left at WorkManager's defaults.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Firebase is ready before the Crashlytics handler below can record anything.
        FirebaseApp.initializeApp(this)
        // Koin must be started before any get call below resolves a repository or DAO.
        startKoin {
            androidContext(this@SutomApplication)
            modules(appModules)
        }
        // Remote Config (blocking) and the bundled data (the dictionaries when they are empty), off the main thread
        val remoteConfigRepository = get<RemoteConfigRepository>()
        val mathRepository = get<MathRepository>()
        val wordDao = get<WordDao>()
        val createWordDataBaseRepository = get<CreateWordDataBaseRepository>()
        // Sends any exception the launched job throws to Crashlytics instead of letting it crash
        // the process.
        val recordFailure = CoroutineExceptionHandler { _, e -> FirebaseCrashlytics.getInstance().recordException(e) }
        // The three steps run in order on the IO pool; a throw in one skips the ones after it.
        CoroutineScope(SupervisorJob() + Dispatchers.IO + recordFailure).launch {
            remoteConfigRepository.fetch()
            mathRepository.updateExprs()
            // A count of zero means the word table holds nothing, so the database is built only
            // then.
            if (wordDao.count() == 0) createWordDataBaseRepository.createWordDataBase()
        }
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        DailyWorker.launchWorker(this)
    }

    /** Starts the app-open ad once the player's consent allows ads; it shows when an activity comes to the front. */
    fun initAds() {
        // Repeated calls do nothing once a manager exists, so the callbacks below are registered
        // only once.
        if (appOpenAdManager != null) return
        val manager = AppOpenAdManager(object : AppOpenAdManager.AdListener {
            override fun onAdLoaded() {}
            override fun onAdLoadedFailed() {}
            override fun onShowAdComplete() {}
        }, get<RemoteConfigRepository>())
        appOpenAdManager = manager
        manager.loadAd(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (!noAds) manager.showAdIfAvailable(activity)
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun updateAdStatus(noAds: Boolean) {
        this.noAds = noAds
    }
}
