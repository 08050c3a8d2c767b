package com.pribeza.sutom.presentation.battles.game

import android.text.format.DateUtils
import java.text.SimpleDateFormat

internal class BattleGameViewModelInitClosure2x11x1(
    private val model: BattleGameViewModel
) : suspend (Long) -> Unit {
    override suspend fun invoke(duration: Long) {
        // Hours are only shown once the game has lasted an hour or more
        val pattern = if (duration < DateUtils.HOUR_IN_MILLIS) "mm:ss" else "HH:mm:ss"
        // 3,599,999 ms still formats as mm:ss, and exactly 3,600,000 ms switches to HH:mm:ss, per
        // HOUR_IN_MILLIS.
        val simpleDateFormat = SimpleDateFormat(pattern)
        val timerString = simpleDateFormat.format(duration)
        model.liveEvent.value = BattleGameViewModel.Event.UpdateTimerEvent(timerString)
    }
}
