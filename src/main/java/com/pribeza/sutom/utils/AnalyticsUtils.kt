/*
 * Logs a screen view as a Firebase SCREEN_VIEW event carrying the screen's name and class.
 */
package com.pribeza.sutom.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Required, as both functions would otherwise compile to the same static JVM signature.
 */
@JvmName("logScreenNameExtension")
fun FirebaseAnalytics.logScreenName(screenName: String, screenClass: String) {
    logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
    })
}

fun logScreenName(firebaseAnalytics: FirebaseAnalytics, screenName: String, screenClass: String) =
    firebaseAnalytics.logScreenName(screenName, screenClass)
