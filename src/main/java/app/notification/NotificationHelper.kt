/*
 * Builds and posts a low-priority notification whose custom layout has four buttons. Each button
 * fires a broadcast with the action "notification_click" and its own view id as an extra.
 * showNotification first calls createChannel, which looks up the system NotificationManager,
 * stores it, and on Android 8.0 and later registers channel "1000"; it then posts the result of
 * buildNotification under id 1000. buildNotification also registers channel "1000" itself, so it
 * works even if createChannel has not run. The secondary constructor only stores its arguments in
 * untyped properties, and createChannel overwrites the notification manager property.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.adapter.AdapterItemClickListener
import app.adapter.FunctionEndingClickListener
import com.garvizo.waleclean.R

class NotificationHelper() {

    var cleanItem: Any? = null
    var boostItem: Any? = null
    var cpuItem: Any? = null
    var powerItem: Any? = null
    var notificationManager: Any? = null

    constructor(
        cleanItem: FunctionEndingClickListener?,
        boostItem: AdapterItemClickListener?,
        cpuItem: AdapterItemClickListener?,
        powerItem: AdapterItemClickListener?,
        notificationManager: AdapterItemClickListener?,
    ) : this() {
        this.cleanItem = cleanItem
        this.boostItem = boostItem
        this.cpuItem = cpuItem
        this.powerItem = powerItem
        this.notificationManager = notificationManager
    }

    fun buildNotification(mContext: Context): Notification {
        // Get the layouts to use in the custom notification
        val notificationLayout = RemoteViews(mContext.packageName, R.layout.layout_notification_bar)
        //点击清理键的Notification
        val intent1 = Intent("notification_click")
        intent1.putExtra("extra_notify_click", R.id.clean_key)
        // The request code is the button's view id, because PendingIntents whose intents differ
        // only in extras count as the same. Distinct codes keep four separate intents, each with
        // its own extra.
        val pendingIntent1 = PendingIntent.getBroadcast(mContext, R.id.clean_key, intent1, 0)
        notificationLayout.setOnClickPendingIntent(R.id.clean_key, pendingIntent1)
        //点击运行加速键的
        val intent2 = Intent("notification_click")
        intent2.putExtra("extra_notify_click", R.id.boost_key)
        val pendingIntent2 = PendingIntent.getBroadcast(mContext, R.id.boost_key, intent2, 0)
        notificationLayout.setOnClickPendingIntent(R.id.boost_key, pendingIntent2)
        //点击省CPU键
        val intent3 = Intent("notification_click")
        intent3.putExtra("extra_notify_click", R.id.cpu_key)
        val pendingIntent3 = PendingIntent.getBroadcast(mContext, R.id.cpu_key, intent3, 0)
        notificationLayout.setOnClickPendingIntent(R.id.cpu_key, pendingIntent3)
        //点击省电键
        val intent4 = Intent("notification_click")
        intent4.putExtra("extra_notify_click", R.id.power_key)
        val pendingIntent4 = PendingIntent.getBroadcast(mContext, R.id.power_key, intent4, 0)
        notificationLayout.setOnClickPendingIntent(R.id.power_key, pendingIntent4)
        val mNotifyMgr = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only on Android 8.0 and later, where the builder is tied to channel
        // "1000"; registering an existing id again does not add a second channel. Older versions
        // use a builder without a channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("1000",
                "notify",
                NotificationManager.IMPORTANCE_LOW)
            mNotifyMgr.createNotificationChannel(notificationChannel)
            NotificationCompat.Builder(mContext, "1000")
        } else {
            NotificationCompat.Builder(mContext)
        }
        builder.setContent(notificationLayout)//设置自定义自定义view(remote view)
        builder.setSmallIcon(R.mipmap.logo_tzl)//设置icon
        builder.setGroup("notify_manager")//设置group，让不同的通知放到一个组里面
        // Matches the channel's low importance on versions that read the priority from the
        // notification instead of from a channel.
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        return builder.build()
    }

    fun createChannel(context: Context) {
        // The manager is kept in the property so that showNotification can post through it after
        // this returns.
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Here the channel is named after the app, while buildNotification registers the same
            // id as "notify"; whichever call runs later sets the name.
            val name = context.getString(R.string.app_name)
            val mChannel = NotificationChannel("1000",
                name,
                NotificationManager.IMPORTANCE_LOW)
            (notificationManager as NotificationManager?)?.createNotificationChannel(mChannel)
        }
    }

    fun showNotification(context: Context) {
        // The channel is set up before posting. Because the id is always 1000, each call replaces
        // the notification already shown instead of adding another.
        createChannel(context)
        (notificationManager as NotificationManager?)?.notify(1000, buildNotification(context))
    }

}
