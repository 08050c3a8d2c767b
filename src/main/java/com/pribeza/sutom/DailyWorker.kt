/*
 * Schedules a daily WorkManager job that, around 9:15 local time, posts a reminder notification
 * when notifications are on and today's word has no daily result yet. launchWorker computes the
 * delay to the next 9:15 and enqueues a 24-hour periodic request under one unique name. doWork
 * then runs shouldShowNotification and, if it passes, creates the channel and displays the
 * notification. Dependencies are resolved from the global Koin context.
 */
package com.pribeza.sutom

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.repository.NotificationRepository
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.SutomNotificationInteractor

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.mp.KoinPlatformTools

class DailyWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    override suspend fun doWork(): Result {
        Log.d("Sutom", "Worker Launched")
        // Runs the repository and notification work on the IO dispatcher. Any exception is logged
        // to Crashlytics and swallowed, so the worker reports success either way and WorkManager
        // does not retry.
        withContext(Dispatchers.IO) {
            try {
                if (shouldShowNotification()) {
                    val sutomNotificationInteractor: SutomNotificationInteractor =
                        KoinPlatformTools.defaultContext().get().get()
                    // The channel is created before displaying, because Android 8 and above need a
                    // channel to post notifications.
                    sutomNotificationInteractor.createNotificationChannel()
                    sutomNotificationInteractor.displayNotification()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
        return Result.success()
    }

    private suspend fun shouldShowNotification(): Boolean {
        val notificationRepository: NotificationRepository = KoinPlatformTools.defaultContext().get().get()
        if (!notificationRepository.isNotificationOn()) return false
        val dailyInteractor: DailyInteractor = KoinPlatformTools.defaultContext().get().get()
        val wordRepository: WordRepository = KoinPlatformTools.defaultContext().get().get()
        val word = wordRepository.getTodaysWord().word
        val dailyResult = dailyInteractor.getDailyResultForToday(word)
        // A null daily result means today's word has not been played yet, so the reminder is due.
        return dailyResult.getOrNull() == null
    }

    companion object {
        private const val TAG_OUTPUT = "daily_worker"

        fun launchWorker(context: Context) {
            try {
                val currentDate: Calendar = Calendar.getInstance()
                val dueDate: Calendar = Calendar.getInstance()

                dueDate[Calendar.HOUR_OF_DAY] = SELF_REMINDER_HOUR
                dueDate[Calendar.MINUTE] = SELF_REMINDER_MIN
                dueDate[Calendar.SECOND] = 0

                // For example, at 10:00 the time 9:15 today is already past, so 24 hours are added
                // and the delay is 23 h 15 min. At 8:00 the delay is 1 h 15 min.
                if (dueDate.before(currentDate)) {
                    dueDate.add(Calendar.HOUR_OF_DAY, 24)
                }
                val timeDiff: Long = dueDate.timeInMillis - currentDate.timeInMillis

                // Repeats every 24 hours with a 5-minute flex window, starting after the computed
                // delay.
                val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
                    DailyWorker::class.java, 24, TimeUnit.HOURS,
                    5, TimeUnit.MINUTES
                ).setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                    .addTag(TAG_OUTPUT)
                    .build()

                // REPLACE cancels any existing work with this name, so calling launchWorker again
                // reschedules the job rather than adding a second one.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    TAG_OUTPUT,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    workRequest
                )
            } catch (e: Exception) {
                // Scheduling failures are ignored
            }
        }

        private const val SELF_REMINDER_MIN = 15
        private const val SELF_REMINDER_HOUR = 9
    }
}
