/*
 * Pairs a captured StatusBarNotification with the app name and icon shown for it, plus a flag for
 * the cleaning list.
 */
package bean;

import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

/**
 * A cancelled notification of a hidden app, kept so that it can be listed and cleaned.
 */
public final class NotifyItem {
    public String appName;
    public Drawable icon;
    public StatusBarNotification sbn;
    /**
     * Starts false because no constructor sets it.
     */
    public boolean checked;

    public NotifyItem(String appName, Drawable icon, StatusBarNotification sbn) {
        this.appName = appName;
        this.icon = icon;
        this.sbn = sbn;
    }
}
