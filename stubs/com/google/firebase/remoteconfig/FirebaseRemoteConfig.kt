// Stand-in for Firebase Remote Config, which the registry doesn't serve: only the members the app calls. It answers
// the in-app defaults given to setDefaultsAsync (res/xml/remote_config_defaults.xml); fetchAndActivate completes at
// once without fetching anything. Tasks come from the real play-services-tasks.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val values = ConcurrentHashMap<String, String>()

    fun ensureInitialized(): Task<Void?> = Tasks.forResult(null)

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Reads a <defaultsMap> of <entry><key/><value/></entry> from an XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> key?.let { values[it] = parser.text }
                }
                XmlResourceParser.END_TAG -> tag = null
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** Nothing is fetched, so no newer values get activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getBoolean(key: String): Boolean = values[key]?.lowercase() in listOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = values[key]?.toLongOrNull() ?: 0L

    fun getString(key: String): String = values[key] ?: ""

    companion object {
        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
        }
    }
}
