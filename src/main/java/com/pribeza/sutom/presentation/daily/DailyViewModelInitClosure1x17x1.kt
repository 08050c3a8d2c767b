package com.pribeza.sutom.presentation.daily

import java.text.SimpleDateFormat
import java.util.TimeZone

internal class DailyViewModelInitClosure1x17x1(private val viewModel: DailyViewModel) : suspend (Long) -> Unit {
    override suspend fun invoke(elapsed: Long) {
        // A null or false isTimerOn sends no update.
        if (viewModel.isTimerOn == true) {
            // Below one hour (3,600,000 ms) the hour field is dropped, e.g. 65,000 ms shows as
            // 01:05.
            val timeSpentFormat = if (elapsed < 3600000L) "mm:ss" else "HH:mm:ss"
            val dateFormat = SimpleDateFormat(timeSpentFormat)
            // Elapsed time is a duration, so it must not be shifted by the local time zone
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val timerValue = dateFormat.format(elapsed)
            viewModel.liveEvent.value = DailyViewModel.Event.UpdateTimerEvent(timerValue)
        }
    }
}
