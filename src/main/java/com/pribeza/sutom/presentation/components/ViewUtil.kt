package com.pribeza.sutom.presentation.components

import android.os.SystemClock
import android.view.View

fun View.onClickDebounced(debounceMillis: Long = 300L, action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime > debounceMillis) {
            action()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }
}
