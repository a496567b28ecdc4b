/*
 * Runs a foreground service whose ongoing notification is a custom layout with four buttons. Each
 * button sends a broadcast with the same action "notification_click", and the extra holds that
 * button's view id to tell them apart. On Android O and later the notification channel is created
 * before startForeground is called.
 */
package com.garvizo.waleclean.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.garvizo.waleclean.CleanMainApp
import com.garvizo.waleclean.R

/**
 * 启动一个前端服务
 */
class MainNotifyServer : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val context = CleanMainApp.mainContext

        val remoteViews = RemoteViews(packageName, R.layout.layout_notification_bar)

        val cleanIntent = Intent("notification_click").apply { putExtra("extra_notify_click", R.id.clean_key) }
        // The view id is also the request code. The four PendingIntents differ only in extras,
        // which PendingIntent matching ignores, so distinct request codes keep them from replacing
        // each other.
        val cleanPi = PendingIntent.getBroadcast(this, R.id.clean_key, cleanIntent, 0)
        remoteViews.setOnClickPendingIntent(R.id.clean_key, cleanPi)

        val boostIntent = Intent("notification_click").apply { putExtra("extra_notify_click", R.id.boost_key) }
        val boostPi = PendingIntent.getBroadcast(this, R.id.boost_key, boostIntent, 0)
        remoteViews.setOnClickPendingIntent(R.id.boost_key, boostPi)

        val cpuIntent = Intent("notification_click").apply { putExtra("extra_notify_click", R.id.cpu_key) }
        val cpuPi = PendingIntent.getBroadcast(this, R.id.cpu_key, cpuIntent, 0)
        remoteViews.setOnClickPendingIntent(R.id.cpu_key, cpuPi)

        val powerIntent = Intent("notification_click").apply { putExtra("extra_notify_click", R.id.power_key) }
        val powerPi = PendingIntent.getBroadcast(this, R.id.power_key, powerIntent, 0)
        remoteViews.setOnClickPendingIntent(R.id.power_key, powerPi)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This builder has no channel id and is used only below Android O. From O on it is
        // replaced by one bound to channel "1000".
        var builder = NotificationCompat.Builder(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("1000", "notify", NotificationManager.IMPORTANCE_LOW)
            manager.createNotificationChannel(channel)
            builder = NotificationCompat.Builder(context, "1000")
        }
        builder.setContent(remoteViews)
        builder.setSmallIcon(R.mipmap.logo_tzl)
        builder.setGroup("notify_manager")
        builder.priority = NotificationCompat.PRIORITY_LOW
        val notify = builder.build()
        // Notification id 1000 promotes the service to the foreground. Each start command rebuilds
        // and reposts the same notification under that id.
        startForeground(1000, notify)

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
