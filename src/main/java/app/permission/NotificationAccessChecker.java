/*
 * Handles the return from the notification-access settings screen. It scans the enabled
 * notification listeners for this app's package. If the package is found, it opens the notify
 * screen, finishes the activity and clears its pending callback.
 */
package app.permission;

import android.content.ComponentName;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.garvizo.waleclean.ui.base.BaseActivity;

import java.util.Iterator;

public final class NotificationAccessChecker implements ActivityResultCallback {
    public final BaseActivity activity;

    public NotificationAccessChecker(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    // Finishes the activity once this app appears among the enabled notification listeners
    @Override
    public final void onActivityResult(Object obj) {
        BaseActivity baseActivity = this.activity;
        boolean enabled = false;
        try {
            String packageName = baseActivity.getApplicationContext().getPackageName();
            // The setting holds flattened component names joined by colons; it may be null or
            // empty when no listener is enabled.
            String listeners = Settings.Secure.getString(baseActivity.getContentResolver(),
                    "enabled_notification_listeners");
            if (!TextUtils.isEmpty(listeners)) {
                Iterator iterator = kotlin.text.StringsKt.split(listeners, new String[]{":"}, false, 0)
                        .iterator();
                while (iterator.hasNext()) {
                    // Entries that cannot be parsed come back null and are skipped. A match needs
                    // only the package name, not the class.
                    ComponentName componentName = ComponentName.unflattenFromString((String) iterator.next());
                    if (componentName != null && TextUtils.equals(packageName, componentName.getPackageName())) {
                        enabled = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (enabled) {
            baseActivity.openNotifyScreen();
            baseActivity.finish();
            baseActivity.pendingCallback = null;
        }
    }
}
