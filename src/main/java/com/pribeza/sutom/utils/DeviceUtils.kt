/*
 * Device helpers: an internet check on the active network, the screen's physical diagonal, and a
 * walk through context wrappers to the hosting FragmentActivity.
 */
package com.pribeza.sutom.utils

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentActivity
import kotlin.math.sqrt

fun Context.isOnline(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, or no capabilities reported for it, the result is false. The
    // internet capability alone does not mean the connection was validated.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** The screen's diagonal in inches. */
fun getScreenSizeInches(displayMetrics: DisplayMetrics): Double {
    // Example: 1080 px at 420 dpi by 2340 px at 420 dpi gives about 2.57 by 5.57 inches, a
    // diagonal near 6.14.
    val width = displayMetrics.widthPixels / displayMetrics.xdpi.toDouble()
    val height = displayMetrics.heightPixels / displayMetrics.ydpi.toDouble()
    return sqrt(width * width + height * height)
}

/** The activity behind a (possibly wrapped) context, as Compose's LocalContext gives it. */
fun Context.getFragmentActivityOrNull(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.getFragmentActivityOrNull()
    else -> null
}
