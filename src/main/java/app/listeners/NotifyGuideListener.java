/*
 * Handles the confirm button of the notification guide dialog. It checks whether this app is among
 * the enabled notification listeners. If it is, the notification screen opens; if not, the user is
 * sent to the system listener settings with a guide screen on top. onClose does nothing.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;

import com.garvizo.waleclean.ui.activity.GuidePermissionActivity;
import com.garvizo.waleclean.ui.activity.NotifyGuideActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;

import java.util.Iterator;

import kotlin.text.StringsKt;

/**
 * 通知栏引导点击监听
 */
public final class NotifyGuideListener implements NotifyGuideDialog.GuideListener {

    public final NotifyGuideActivity activity;

    public NotifyGuideListener(NotifyGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Below API 22 the access check is skipped and the notification screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 判断本应用是否已在通知监听列表中
            boolean enabled = false;
            try {
                String packageName = activity.getApplicationContext().getPackageName();
                // The secure setting holds flattened component names separated by colons. A match
                // on the package name alone counts as enabled.
                String listeners = Settings.Secure.getString(activity.getContentResolver(),
                        "enabled_notification_listeners");
                if (!TextUtils.isEmpty(listeners)) {
                    Iterator<String> iterator = StringsKt.split(listeners, new String[]{":"}, false, 0).iterator();
                    while (iterator.hasNext()) {
                        ComponentName name = ComponentName.unflattenFromString(iterator.next());
                        if (name != null && TextUtils.equals(packageName, name.getPackageName())) {
                            enabled = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!enabled) {
                // If the launcher is unset, only the guide activity opens.
                ActivityResultLauncher<Intent> launcher = activity.permissionLauncher;
                if (launcher != null) {
                    launcher.launch(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }
                // The guide screen is started after the settings launch and is given the same
                // "open_notification" key the dialog uses.
                Intent intent = new Intent(activity, GuidePermissionActivity.class);
                intent.putExtra("dialog_open_data", "open_notification");
                activity.startActivity(intent);
                // When access is missing, the method returns without opening the notification
                // screen.
                return;
            }
        }
        activity.openNotifyScreen();
    }

    @Override
    public void onClose() { }
}
