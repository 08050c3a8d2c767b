/*
 * Puts the Firebase Remote Config singleton behind RemoteConfigRepository. fetch blocks its caller
 * while it initializes the instance, sets a fetch interval, loads in-app defaults, then fetches
 * and activates server values. The getters read only the active values, so they show server values
 * once fetch has activated them.
 */
package com.pribeza.sutom.data.repository

import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.pribeza.sutom.R

class RemoteConfigRepositoryImpl : RemoteConfigRepository {
    override fun fetch(): Boolean {
        FirebaseCrashlytics.getInstance().log("fetch")
        val remoteConfig = Firebase.remoteConfig
        // Tasks.await blocks the thread, so fetch must run off the main thread, where Tasks.await
        // throws.
        Tasks.await(remoteConfig.ensureInitialized())
        val configSettings = remoteConfigSettings {
            // Fetches made within 600 seconds of the last one are served from the cache.
            minimumFetchIntervalInSeconds = 600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        Tasks.await(remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults))
        try {
            val task = remoteConfig.fetchAndActivate()
            Tasks.await(task)
            if (task.isSuccessful) {
                return task.result == true
            }
        } catch (t: Throwable) {
            // A failed task makes Tasks.await throw, so failures end here and fetch returns false.
            Log.d(RemoteConfigRepositoryImpl::class.java.simpleName, "Error", t)
        }
        return false
    }

    override fun getBooleanValue(key: String): Boolean {
        return Firebase.remoteConfig.getBoolean(key)
    }
    override fun getLongValue(key: String): Long {
        return Firebase.remoteConfig.getLong(key)
    }
    override fun getStringValue(key: String): String {
        return Firebase.remoteConfig.getString(key)
    }
}
