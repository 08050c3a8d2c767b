package com.pribeza.sutom.presentation.components

import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.View

fun View.onClickDebounced(debounceMillis: Long = 300L, action: () -> Unit) {
    // Captured per onClickDebounced call, so each listener keeps its own window.
    var lastClickTime = 0L
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime > debounceMillis) {
            action()
            // Read after action returns, so a slow action's time does not count toward the window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }
}

/** A click listener that first gives a short vibration when [vibrate] is on (the vibration setting). */
fun View.setVibrateOnClickListener(vibrate: Boolean, action: (View) -> Unit) {
    setOnClickListener { view ->
        if (vibrate) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        action(view)
    }
}
