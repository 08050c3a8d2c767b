/*
 * Shows a non-cancellable dialog whose text counts down three seconds, one tick per second, and
 * dismisses itself when the timer ends. The timer starts only from show.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import com.pribeza.sutom.R

/** Counts down the seconds before the app restarts, then closes itself. */
class CountdownDialog(context: Context) : AppCompatDialog(context) {

    private val textView = AppCompatTextView(context)

    private val timer = object : CountDownTimer(SECONDS * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up to whole seconds, so a partial second still counts: 2999 ms left gives
            // (2999 + 999) / 1000 = 3, and 1 ms gives 1.
            textView.text = context.getString(R.string.countdown_restart, ((millisUntilFinished + 999) / 1000).toInt())
        }

        override fun onFinish() {
            dismiss()
        }
    }

    init {
        // Back presses and outside touches cannot close it, so only onFinish does.
        setCancelable(false)
        textView.gravity = Gravity.CENTER
        val padding = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._16sdp)
        textView.setPadding(padding, padding, padding, padding)
        setContentView(textView)
    }

    override fun show() {
        super.show()
        timer.start()
    }

    private companion object {
        const val SECONDS = 3
    }
}
