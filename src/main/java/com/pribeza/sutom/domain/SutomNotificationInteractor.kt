/*
 * Shows the daily word reminder. createNotificationChannel registers the channel, and
 * displayNotification posts a notification on it that opens the app's launch activity. On API 26
 * and above the channel must exist before a notification is posted.
 */
package com.pribeza.sutom.domain

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pribeza.sutom.R

/** The daily reminder: a notification that today's word is waiting, opening the app. */
class SutomNotificationInteractor(private val context: Context) {

    fun createNotificationChannel() {
        // Channels exist only from API 26; older versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }
    }

    fun displayNotification() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Newer Android versions require FLAG_IMMUTABLE on PendingIntents. Request code 0 with the
        // same intent reuses one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(context.getString(R.string.notification_daily_title))
            .setContentText(context.getString(R.string.notification_daily_text))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The fixed id means each new reminder replaces any still shown, and auto-cancel removes
        // it when tapped.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "daily_word"
        private const val NOTIFICATION_ID = 1
    }
}
