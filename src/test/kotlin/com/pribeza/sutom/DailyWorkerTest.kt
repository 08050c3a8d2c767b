/*
 * Checks that the daily worker posts its reminder while today's word is unplayed. The app starts
 * from the launcher first, then a test WorkManager with a synchronous executor runs the unique
 * work "daily_worker" at once, and the single notification's title is compared.
 */
package com.pribeza.sutom

import android.app.Notification
import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.pribeza.sutom.presentation.settings.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyWorkerTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theDailyReminderIsPostedWhileTodaysWordIsNotPlayed() {
        val context = AppDriver.startFromLauncher().application
        // Replaces WorkManager for this app, so launchWorker enqueues into the test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())

        DailyWorker.launchWorker(context)
        // single() fails unless exactly one work is enqueued under that name.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("daily_worker").get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.run {
            // Both the initial delay and the period are marked met, so the work runs now.
            setInitialDelayMet(work.id)
            setPeriodDelayMet(work.id)
        }

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val reminder = waitFor { notifications.allNotifications.singleOrNull() }
        assertEquals(context.getString(R.string.notification_daily_title), reminder.extras.getString(Notification.EXTRA_TITLE))
    }
}
