/*
 * Forwards activity resume and pause events to the Adjust SDK so it can track when the app is in
 * the foreground. Every other lifecycle callback is left empty.
 */
package com.pribeza.sutom

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.adjust.sdk.Adjust

internal class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
