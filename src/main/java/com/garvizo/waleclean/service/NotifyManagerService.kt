/*
 * Keeps a foreground service running whose single notification shows a custom view with a clean
 * button, an optional app icon and a count of hidden notifications. The companion starts the
 * service only when the JSON list stored under "notify_hide_app" is non-empty. onCreate and
 * onStartCommand then post a placeholder notification through showNotification, with no icon and a
 * count of 0. The companion fields follow the service lifecycle, so instance is non-null only
 * between onCreate and onDestroy.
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
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garvizo.waleclean.CleanMainApp
import com.garvizo.waleclean.R

import util.CoroutineUtil

/**
 *    描述：通知管理
 */
class NotifyManagerService : Service() {

    companion object {
        /**
         * 是否正在运行
         */
        var isServiceRunning: Boolean = false
            /**
             * Only onCreate and onDestroy write this flag, so it reads true while the service
             * instance exists.
             */
            private set

        var instance: NotifyManagerService? = null
            private set

        fun startIfHidden() {
            val type = object : TypeToken<MutableList<String>>() {}.type
            val stringPre = CoroutineUtil.sharedPreferences?.getString("notify_hide_app", "")
            // A missing preference gives a null string, which Gson turns into null, so the elvis
            // falls back to an empty list and the service is not started.
            val hideAppList = Gson().fromJson<MutableList<Any>>(stringPre, type)
                ?: mutableListOf()

            if (hideAppList.size > 0) {
                val intent = Intent(CleanMainApp.getMainContext(), NotifyManagerService::class.java)
                // From Android O a background start must go through startForegroundService, and
                // the service then has to call startForeground promptly, which onCreate does via
                // showNotification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CleanMainApp.getMainContext().startForegroundService(intent)
                } else {
                    CleanMainApp.getMainContext().startService(intent)
                }
            }
        }
    }

    fun showNotification(notifyPkg: StatusBarNotification?, num: Int) {
        val context = CleanMainApp.getMainContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering an existing channel id again does not create a duplicate, so this can
            // run on every update.
            manager.createNotificationChannel(
                NotificationChannel("1001", "clean", NotificationManager.IMPORTANCE_LOW)
            )
            builder = NotificationCompat.Builder(context, "1001")
        } else {
            builder = NotificationCompat.Builder(context)
        }

        val notifyView = RemoteViews(packageName, R.layout.layout_notify_clean)
        val clickIntent = Intent("notification_click")
        clickIntent.putExtra("extra_notify_click", R.id.btn_notify_clean)
        // The button id doubles as the request code; with flags 0, a later call with the same code
        // and action gets back the existing PendingIntent.
        val intent = PendingIntent.getBroadcast(context, R.id.btn_notify_clean, clickIntent, 0)
        notifyView.setOnClickPendingIntent(R.id.btn_notify_clean, intent)
        if (notifyPkg != null) {
            notifyView.setViewVisibility(R.id.icon_app, View.VISIBLE)
            val pkg = notifyPkg.packageName
            // The icon is taken from the posting package's application info and turned into a
            // bitmap, because the RemoteViews is given a bitmap here.
            val info = packageManager.getApplicationInfo(pkg, 0)
            val drawable = info.loadIcon(packageManager)
            notifyView.setImageViewBitmap(R.id.icon_app, drawable.toBitmap())
        } else {
            notifyView.setViewVisibility(R.id.icon_app, View.INVISIBLE)
        }
        notifyView.setTextViewText(R.id.tv_count, "$num " + context.getString(R.string.notify_has_hide))
        builder.setContent(notifyView)
        builder.setSmallIcon(R.mipmap.ic_notic_w)
        builder.setGroup("notify_group")
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        val notify = builder.build()
        // The fixed id 1001 means each call replaces the shown notification instead of adding
        // another.
        startForeground(1001, notify)
    }

    override fun onCreate() {
        super.onCreate()
        showNotification(null, 0)
        instance = this
        isServiceRunning = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isServiceRunning = false
        instance = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command re-posts the placeholder, which resets the icon and the count to 0.
        showNotification(null, 0)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
