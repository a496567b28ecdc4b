/*
 * Handles actions on notification rows. A tap fires the notification's own content intent, and a
 * delete makes the screen recount its selected items.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;

import com.garvizo.waleclean.adapter.NotifyCleanAdapter;
import com.garvizo.waleclean.ui.activity.NotifyCleanActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 通知栏适配项数据监听器
 */
public final class NotifyCleanItemListener implements NotifyCleanAdapter.OnNotifyActionListener {

    public final NotifyCleanActivity activity;

    public NotifyCleanItemListener(NotifyCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotifyClick(@NonNull StatusBarNotification sbn) {
        // contentIntent can be null. The resulting NullPointerException on send is caught by the
        // handler below along with other send failures.
        PendingIntent pendingIntent = sbn.getNotification().contentIntent;
        // FLAG_ACTIVITY_NEW_TASK is added through the fill-in intent. Failures such as a cancelled
        // PendingIntent are only printed.
        Intent flags = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intrinsics.checkNotNullExpressionValue(flags, "Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)");
        try {
            pendingIntent.send(activity, 0, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyDelete() {
        activity.updateSelectedCount();
    }
}
