/*
 * Handles taps on the buttons of the app's notification bar. The tapped view id arrives in the
 * extra_notify_click extra and is mapped to a FunctionControl constant, whose id picks the
 * activity to open. Functions 2 to 4 choose between an animation screen and a result screen from
 * the last-use time stored for that function. Function 5 chooses among a guide, a result screen
 * and a cleaning screen from a first-start flag and the notification listener's state. After any
 * recognised tap, the notification panel is closed.
 */
package com.garvizo.waleclean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garvizo.waleclean.R;
import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.service.NotifyListenerServer;
import com.garvizo.waleclean.ui.activity.CleanAnimActivity;
import com.garvizo.waleclean.ui.activity.EndingActivity;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyGuideActivity;
import com.garvizo.waleclean.ui.activity.NotifyShowActivity;

import util.CoroutineUtil;

public final class NotificationBarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FunctionControl.CONTROLS func;
        Intent newIntent;
        // A missing intent or extra yields 0, which matches none of the view ids, so func stays
        // null and nothing is started.
        int extra = intent != null ? intent.getIntExtra("extra_notify_click", 0) : 0;
        if (extra == R.id.clean_key) {
            func = FunctionControl.CONTROLS.JUNK_FILES;
        } else if (extra == R.id.boost_key) {
            func = FunctionControl.CONTROLS.PHONE_BOOST;
        } else if (extra == R.id.cpu_key) {
            func = FunctionControl.CONTROLS.CPU_COOL;
        } else if (extra == R.id.power_key) {
            func = FunctionControl.CONTROLS.POWER_SAVING;
        } else if (extra == R.id.btn_notify_clean) {
            func = FunctionControl.CONTROLS.NOTIFY_MANAGER;
        } else {
            func = null;
        }
        if (func != null && context != null) {
            newIntent = new Intent();
            // Needed because a receiver's context is not an activity, and starting an activity
            // from it without a new task fails.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            switch (func.getId()) {
                case 1:
                    newIntent.setClass(context, JunkCleanActivity.class);
                    context.startActivity(newIntent);
                    break;
                case 2:
                case 3:
                case 4:
                    // The constant travels as a Serializable enum, and clean_size is always 0 on
                    // this path.
                    newIntent.putExtra("function_clean", func);
                    newIntent.putExtra("clean_size", 0L);
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastUseTime = 0L;
                    // With no preferences available, lastUseTime stays 0, so the difference
                    // exceeds 300000 and the animation screen opens.
                    SharedPreferences lastUsePrefs = CoroutineUtil.sharedPreferences;
                    if (lastUsePrefs != null) {
                        lastUseTime = lastUsePrefs.getLong(new StringBuilder("func_last_use_time_")
                                .append(func.getId()).toString(), 0L);
                    }
                    // Show the clean animation again only if the function was last used over five minutes ago.
                    if (currentTimeMillis - lastUseTime > 300000L) {
                        newIntent.setClass(context, CleanAnimActivity.class);
                        context.startActivity(newIntent);
                        break;
                    } else {
                        // For example, a function last used 120000 ms ago gives a difference of
                        // 120000, which is not above 300000, so this result screen opens.
                        newIntent.setClass(context, EndingActivity.class);
                        context.startActivity(newIntent);
                        break;
                    }
                case 5:
                    // Defaults to true, so with no preferences or no flag stored under
                    // func_first_start_5 the guide is shown.
                    boolean firstStart = true;
                    SharedPreferences firstStartPrefs = CoroutineUtil.sharedPreferences;
                    if (firstStartPrefs != null) {
                        firstStart = firstStartPrefs.getBoolean(new StringBuilder("func_first_start_")
                                .append(func.getId()).toString(), true);
                    }
                    if (firstStart) {
                        newIntent.setClass(context, NotifyGuideActivity.class);
                        context.startActivity(newIntent);
                    } else if (NotifyListenerServer.isListenerConnected) {
                        // A connected listener with cached notifications leads to the cleaning
                        // screen. With nothing cached, or with the listener disconnected, the
                        // result screen opens.
                        if (NotifyListenerServer.cachedNotifications.isEmpty()) {
                            newIntent.setClass(context, NotifyShowActivity.class);
                            context.startActivity(newIntent);
                        } else {
                            newIntent.setClass(context, NotifyCleanActivity.class);
                            context.startActivity(newIntent);
                        }
                    } else {
                        newIntent.setClass(context, NotifyShowActivity.class);
                        context.startActivity(newIntent);
                    }
                    break;
            }
            // Collapses the open notification panel so the launched screen is visible; this is
            // skipped when func or context is null.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }
}
